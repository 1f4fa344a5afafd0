package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The bytes of one of the client's data files.
 */
public final class FileSource {
   public final byte[] data;
   public final int size;

   public FileSource(byte[] data) {
      this.data = data;
      this.size = data.length;
   }

   public FileSource(FileResolver file) {
      this(file.readBytes());
   }

   /**
    * A new buffer over the whole file in the given byte order.
    */
   public final ByteBuffer openBuffer(boolean littleEndian) {
      return ByteBuffer.wrap(data).order(littleEndian ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
   }

   public final ByteBuffer asBuffer() {
      return openBuffer(false);
   }
}
