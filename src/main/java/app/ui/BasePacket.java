package app.ui;

import java.nio.ByteBuffer;

/**
 * An outgoing packet: its opcode, then the body that write puts after it.
 */
public abstract class BasePacket {
   public final int opcode;

   public BasePacket(int opcode) {
      this.opcode = opcode;
   }

   public abstract void write(ChannelContext context, ByteBuffer buffer);

   @Override
   public String toString() {
      return getClass().getSimpleName() + "(" + opcode + ")";
   }
}
