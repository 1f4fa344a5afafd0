package app.ui;

/**
 * How a tiled image stores its map entries and pixels: 16-bit entries over 4-bit pixels, two to a
 * byte, with 16-colour palettes; or 8-bit entries over 8-bit pixels with 256-colour palettes.
 */
public enum Format {
   SHORT_TILES(16, 2),
   BYTE_TILES(256, 1);

   /** Colours in one palette, the step a swatch number moves into a shared palette. */
   public final int paletteStride;
   public final int pixelsPerByte;

   Format(int paletteStride, int pixelsPerByte) {
      this.paletteStride = paletteStride;
      this.pixelsPerByte = pixelsPerByte;
   }
}
