/*
 * Outgoing packet type 116 whose payload is the slot's raw byte array.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class SlotSelectPacket extends BasePacket {
   public final SlotData slot;

   public SlotSelectPacket(SlotData slot) {
      super(116);
      this.slot = slot;
   }

   @Override
   public void write(ChannelContext channel, ByteBuffer buffer) {
      // The whole array is written with no length prefix.
      buffer.put(this.slot.bytes);
   }
}
