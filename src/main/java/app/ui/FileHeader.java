/*
 * Reads a fixed 32-byte header from the buffer's current position: the entry count, flags, offset,
 * size and checksum, with skipped fields before and after them.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class FileHeader {
   public final int checksum;
   public final SpriteHeader[] entries;
   public final short entryCount;
   public final short flags;
   public final int offset;
   public final int size;
   public int cursor;

   public FileHeader(ByteBuffer buf) {
      // skip the four leading bytes and the following int
      buf.get(new byte[4]);
      buf.getInt();
      this.entryCount = buf.getShort();
      this.flags = buf.getShort();
      this.offset = buf.getInt();
      this.size = buf.getInt();
      this.checksum = buf.getInt();
      buf.getLong();
      // Only allocates the slots; a negative count throws here.
      this.entries = new SpriteHeader[this.entryCount];
   }
}
