/*
 * Mutable holder for up to eight layer references plus offset, scale, rotation and alpha values.
 */
package app.ui;

public class LayoutState {
    public Layer primary;
    public Layer secondary;
    public Layer tertiary;
    public Layer quaternary;
    public Layer tag;
    public Layer extra;
    public Layer extraTwo;
    public Layer extraThree;
    public float offsetX;
    public float offsetY;
    public float scaleX;
    public float scaleY;
    public float rotation;
    public float alpha;

    public LayoutState() {
    }

    /**
     * The remaining layers stay null, and every float, scale and alpha included, stays 0.
     */
    public LayoutState(Layer primary, Layer secondary, Layer tag) {
        this.primary = primary;
        this.secondary = secondary;
        this.tag = tag;
    }

    /**
     * Copies the fields one by one; layers are references, so the copy and src point at the same
     * Layer objects.
     */
    public LayoutState(LayoutState src) {
        this.primary = src.primary;
        this.secondary = src.secondary;
        this.tertiary = src.tertiary;
        this.quaternary = src.quaternary;
        this.tag = src.tag;
        this.extra = src.extra;
        this.extraTwo = src.extraTwo;
        this.extraThree = src.extraThree;
        this.offsetX = src.offsetX;
        this.offsetY = src.offsetY;
        this.scaleX = src.scaleX;
        this.scaleY = src.scaleY;
        this.rotation = src.rotation;
        this.alpha = src.alpha;
    }
}
