/*
 * Reads a sprite header from a buffer: a flags short, one skipped short and an int data offset.
 * Four more shorts are skipped when the file's flags equal 1.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class SpriteHeader {

   public final short headerFlags;
   public final Vec2 minBox;
   public final Vec2 maxBox;
   public final int dataOffset;
   public int count;
   public SpriteLayer[] layers;
   public SpriteLayer[] frames;


   public SpriteHeader(FileHeader file, ByteBuffer buf) {
      this.minBox = new Vec2();
      this.maxBox = new Vec2();
      this.headerFlags = buf.getShort();
      // The value is discarded, but reading it moves the buffer past it so the next field lines
      // up.
      buf.getShort();
      this.dataOffset = buf.getInt();
      if(file.flags == 1) {
         buf.getShort();
         buf.getShort();
         buf.getShort();
         buf.getShort();
      }

   }
}
