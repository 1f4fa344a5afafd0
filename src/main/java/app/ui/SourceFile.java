package app.ui;

import java.nio.ByteBuffer;

/**
 * Part of a data file held in memory: data holds the file's bytes from baseOffset on.
 */
public final class SourceFile {
   public final int baseOffset;
   public final ByteBuffer data;

   public SourceFile(int baseOffset, ByteBuffer data) {
      this.baseOffset = baseOffset;
      this.data = data;
   }

   /**
    * A view of the data with its own position, starting at the held part's first byte.
    */
   public final ByteBuffer buffer() {
      return data.duplicate().order(data.order()).position(0);
   }
}
