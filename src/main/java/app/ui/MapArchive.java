package app.ui;

import java.nio.ByteBuffer;

/**
 * The archive of one level's map objects: the level and the archive's bytes.
 */
public final class MapArchive {
   public final byte level;
   public final byte[] data;

   public MapArchive(byte level, byte[] data) {
      this.level = level;
      this.data = data;
   }

   public final byte getLevel() {
      return level;
   }

   /**
    * A new buffer over the archive's bytes.
    */
   public final ByteBuffer openData() {
      return ByteBuffer.wrap(data);
   }
}
