package app.ui;

/**
 * The pixel block of an image file: size in tiles, depth, layout flags and the pixel bytes.
 */
public final class HeaderData {
   public short heightTiles;
   public short widthTiles;
   public BitDepth bitDepth;
   public int format;
   public int flags;
   public int dataSize;
   public byte[] data;
}
