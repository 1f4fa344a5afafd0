package app.ui;

/**
 * Where an animation frame draws one part: its frame, offset, rotation (a turn in 65536ths and
 * in degrees), scale (16.16 fixed point and as floats) and flips.
 */
public final class PartTransform {
    public short frameId;
    public float offsetX;
    public float offsetY;
    public short rotation;
    public float rotationDegrees;
    public int scaleX;
    public int scaleY;
    public Vec2 scale;
    public boolean flipX;
    public boolean flipY;
}
