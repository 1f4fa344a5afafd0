package app.ui;

/**
 * Pixel depths of the tiled image format, by the code the file stores.
 */
public enum BitDepth {
   BPP4(3, 4),
   BPP8(4, 8);

   public static final BitDepth[] VALUES = values();
   public final int code;
   public final int bitsPerPixel;
   public final int index = ordinal();

   BitDepth(int code, int bitsPerPixel) {
      this.code = code;
      this.bitsPerPixel = bitsPerPixel;
   }
}
