/*
 * Outgoing packet type 57 carrying an item id and a count, 6 bytes of payload.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ItemCountPacket extends BasePacket {
   public final int itemId;
   public final short count;

   public ItemCountPacket(int itemId, short count) {
      super(57);
      this.itemId = itemId;
      this.count = count;
   }

   @Override
   public void write(ChannelContext channel, ByteBuffer buffer) {
      buffer.putInt(this.itemId);
      // An int followed by a short; the receiver must read them in this order.
      buffer.putShort(this.count);
   }
}
