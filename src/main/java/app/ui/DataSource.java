package app.ui;

import java.nio.ByteBuffer;

/**
 * A source of raw data bytes, by kind, and of the same bytes read as unsigned 16-bit values.
 */
public abstract class DataSource {
   public abstract byte[] getBytes(DataKind kind);

   public abstract int[] getShorts(DataKind kind);

   public static int unsignedValue(short value) {
      return value & 0xffff;
   }

   /**
    * A new buffer over the default bytes.
    */
   public ByteBuffer buffer() {
      return ByteBuffer.wrap(getBytes(DataKind.DEFAULT));
   }
}
