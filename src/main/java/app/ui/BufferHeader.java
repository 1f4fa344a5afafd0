/*
 * Parses a header from a buffer: it skips two ints, reads the record count, then advances past 8
 * bytes per record.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class BufferHeader {
   public final int startPosition;
   public final int recordCount;

   public BufferHeader(ByteBuffer buffer) {
      this.startPosition = buffer.position();
      buffer.getInt();
      buffer.getInt();
      this.recordCount = buffer.getInt();
      // A count of 3 moves the position 24 bytes further, leaving it just after the records.
      buffer.position(buffer.position() + 8 * this.recordCount);
   }
}
