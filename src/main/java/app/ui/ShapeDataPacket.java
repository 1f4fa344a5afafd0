/*
 * Passes 27 to BasePacket and writes the header id, a one-byte value count, each value as a
 * four-byte int, then the trailer as a short.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ShapeDataPacket extends BasePacket {
   public final int[] values;
   public final short trailer;
   public final TileKind2 header;

   public ShapeDataPacket(TileKind2 header, int[] values, short trailer) {
      super(27);
      this.header = header;
      this.values = values;
      this.trailer = trailer;
   }

   @Override
   public final void write(ChannelContext context, ByteBuffer buffer) {
      buffer.put(this.header.id);
      // The length is cast to one byte, so 300 values would be announced as 44.
      buffer.put((byte)this.values.length);
      int[] all = this.values;
      int count = all.length;

      for(int i = 0; i < count; ++i) {
         int value = all[i];
         buffer.putInt(value);
      }

      buffer.putShort(this.trailer);
   }
}
