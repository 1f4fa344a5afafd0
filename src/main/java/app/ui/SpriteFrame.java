/*
 * Data holder for one sprite frame: flags plus its child layers.
 */
package app.ui;

public final class SpriteFrame
{
    public short         flags;
    public SpriteLayer[] children;
}
