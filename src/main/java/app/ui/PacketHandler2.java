/*
 * Reads a message packet and adds it to the current record with a notice. readPayload reads, in
 * order: an int, a byte mapped through Field2.fromId, an int, a string body and a reliable byte.
 * apply appends the message, posts format 2600 with the sender and record names to the guild
 * channel, then refreshes.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class PacketHandler2 extends BasePacketTask {
   public Message message;

   public PacketHandler2(final ChannelContext channelContext,
      final ByteBuffer byteBuffer) {
      super(channelContext, byteBuffer);
   }

   @Override
   public final void readPayload() {
      Record record;
      if ((record = this.getGameState().record) != null) {
         final int id = record.details.id;
      }
      final Message message =
         new Message(this.buffer.getInt(), Field2.fromId(this.buffer.get()),
            this.buffer.getInt());
      final Message message2 = message;
      message.setBody(this.readString());
      this.message = message2;
      final Message message3 = message2;
      // Only a byte equal to exactly 1 marks the message reliable.
      final boolean reliable = this.readByte() == 1;
      message3.reliable = reliable;
   }

   @Override
   public final void apply() {
      Record record;
      // With no current record the message is dropped.
      if ((record = this.getGameState().record) == null)
         return;
      record.addMessage(this.message);
      {
         this.getGameState().post(Strings.format(2600, this.message.sender.name,
            record.details.name), Channel.GUILD);
         this.getGameState().refresh();
      }
   }
}
