package app.ui;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;

/**
 * 2D pixel grid content built from a flat int pixel array.
 * Each ARGB pixel is stored with its alpha moved to the lowest byte (RGBA order).
 */
public final class PixelGrid extends Pixmap {

    /**
     * Creates a pixel grid from a flat pixel array.
     * @param pixels flat array of ARGB int pixels (row-major order)
     * @param width grid width in pixels
     * @param height grid height in pixels
     * @param resource pixel format
     */
    public PixelGrid(int[] pixels, int width, int height, Format resource) {
        super(width, height, resource);
        for (int py = 0; py < height; py++) {
            for (int px = 0; px < width; px++) {
                // pixels must hold at least width*height entries.
                int idx = py * width + px;
                int color = pixels[idx];
                // The mask is needed because >> sign-extends, so alpha 0x80 would otherwise give
                // 0xFFFFFF80.
                int alpha = (color >> 24) & 0xFF;
                // For example, 0x80FF0000 becomes 0xFF000080.
                int pixel = alpha | ((color << 8) & 0xFFFFFF00);
                drawPixel(px, py, pixel);
            }
        }
    }
}
