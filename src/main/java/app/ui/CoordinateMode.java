/*
 * Chooses between logical coordinates and pixel coordinates; the enum has no behavior.
 */
package app.ui;

public enum CoordinateMode
{
    Logical, Pixels;
}
