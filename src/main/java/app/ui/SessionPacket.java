package app.ui;

import java.nio.ByteBuffer;

/**
 * A game packet of the logged-in session: an opcode of two bytes, then the body that the task
 * registered under it in Opcodes reads. An opcode that is not registered is logged and skipped.
 */
public final class SessionPacket extends BasePacketTask {
   public BasePacketTask task;

   public SessionPacket(ChannelContext context, ByteBuffer buffer) {
      super(context, buffer);
   }

   @Override
   public final void readPayload() {
      int inner = buffer.getShort() & 0xFFFF;
      task = Opcodes.create(inner, context, buffer);
      if (task == null) {
         NetShared.log.warn(String.format("Unknown opcode 0x%04X%n%s", inner, MathUtil.hexDump(buffer)));
         return;
      }
      task.opcode = inner;
      task.readPayload();
   }

   @Override
   public final void apply() {
      if (task != null) {
         task.run();
      }
   }
}
