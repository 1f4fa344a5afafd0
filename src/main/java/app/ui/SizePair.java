/*
 * Mutable holder for a width and a height, both starting at zero.
 */
package app.ui;

public final class SizePair {
    public int width;
    public int height;
}
