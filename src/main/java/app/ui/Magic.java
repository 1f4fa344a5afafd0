package app.ui;

/**
 * Markers that start blocks in the client's data files.
 */
public final class Magic {
   /** The first byte of an LZ77-compressed block, which a 24-bit little-endian length follows. */
   public static final byte COMPRESSED_HEADER = 0x10;

   private Magic() {
   }
}
