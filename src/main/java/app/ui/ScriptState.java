/*
 * Plain mutable holder for flags, a hit count, a frame index and operations.
 */
package app.ui;

public final class ScriptState {
    public short flags;
    public int hitCount;
    public int frameIndex;
    public Operation[] operations;
}
