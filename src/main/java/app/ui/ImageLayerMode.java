/*
 * A BaseLayer subclass whose getType() always reports LayerType.DEFAULT.
 */
package app.ui;

public final class ImageLayerMode extends BaseLayer {
    public ImageLayerMode(int width, Integer height, int x, int y, String label, boolean selected) {
        super(height, x, y, label);
    }

    @Override
    public final LayerType getType() {
        return LayerType.DEFAULT;
    }
}
