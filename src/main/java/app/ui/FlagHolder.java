/*
 * Holds two public mutable flags, paused and muted, with no behaviour of its own.
 */
package app.ui;

public class FlagHolder {
    public boolean paused;
    public boolean muted;
}
