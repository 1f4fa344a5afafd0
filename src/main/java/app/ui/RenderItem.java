package app.ui;

/**
 * An entry of the render queue: its layer, shader and texture, the place it was queued in, and
 * its depth, order and priority.
 */
public class RenderItem {
    public int layer;
    public int shaderId;
    public int textureId;
    public int index;
    public int depth;
    public int order;
    public int priority;
    /** What the entry draws from; entries without one sort last. */
    public RenderSource source;
}
