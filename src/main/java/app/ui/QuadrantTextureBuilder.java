/*
 * Builds a 16x16 RGBA texture from four 8x8 tiles of a rendered small icon sheet. The sheet is
 * read in column x 0 to 7, with rows starting at offset, and is disposed once it has been copied.
 */
package app.ui;

public final class QuadrantTextureBuilder extends Factory {
    public final TextureRenderer renderer;
    public final TextureSource source;
    public final int offset;

    public QuadrantTextureBuilder(final TextureRenderer renderer, final TextureSource source, final int offset) {
        this.renderer = renderer;
        this.source = source;
        this.offset = offset;
    }

    @Override
    public final Content createTexture() {
        final Content sheet = this.renderer.render(CellCache.INSTANCE.get(SpriteKind.ICONS, this.source.variants.select(IconSize.SMALL), this.source));
        final Content content = new Content(16, 16, PixelFormat.RGBA8888);
        // Places four stacked 8x8 tiles of the sheet into the quadrants of a 16x16 image
        for (int i = 0; i < 4; ++i) {
            // Tiles 0 and 2 go to the left half and tiles 1 and 3 to the right; tiles 2 and 3 go
            // to the bottom half.
            final int xOffset = (i == 0 || i == 2) ? 0 : 8;
            final int yOffset = (i == 2 || i == 3) ? 8 : 0;
            for (int j = 0; j < 8; ++j) {
                for (int k = 0; k < 8; ++k) {
                    // Tile i comes from sheet rows i*8 + offset upward. Example: i = 1 reads rows
                    // offset+8 to offset+15 into x 8 to 15, y 0 to 7.
                    content.pixels.setPixel(j + xOffset, k + yOffset, sheet.pixels.getPixel(j, i * 8 + k + this.offset));
                }
            }
        }
        // The sheet is disposed here and only the new content is returned to the caller.
        sheet.dispose();
        return content;
    }
}
