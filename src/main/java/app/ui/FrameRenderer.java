/*
 * Renders one atlas region into a new RGBA8888 pixmap. Layer 0 becomes the text spec and layer 1
 * is decoded as the image. The painter measures the region, paints it into a Content of exactly
 * that size, and is flushed before the content is returned.
 */
package app.ui;

public final class FrameRenderer extends Factory {
    public final Atlas atlas;
    public final Painter renderer;
    public final int regionIndex;

    public FrameRenderer(AtlasSource atlas, Painter renderer, int regionIndex) {
        this.atlas = atlas;
        this.renderer = renderer;
        this.regionIndex = regionIndex;
    }

    @Override
    public final Content renderPixmap() {
        TextSpec spec = new TextSpec(this.atlas.getLayer(0));
        ImageDecoder decoder = new ImageDecoder(this.atlas.getLayer(1), false);
        Vec2 size = new Vec2();
        Vec2 offset = new Vec2();
        // Must run before the Content is created, because it fills size and offset, which set the
        // pixmap's dimensions and the paint position.
        this.renderer.measure(this.regionIndex, size, offset);
        Content content;
        this.renderer.paint(this.regionIndex, decoder, spec, content = new Content((int)size.x, (int)size.y, PixelFormat.RGBA8888), offset, null);
        this.renderer.flush();
        return content;
    }
}
