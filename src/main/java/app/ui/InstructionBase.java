package app.ui;

import java.nio.ByteBuffer;

/**
 * An instruction that the server sends: read on the net thread, then shown on the loop.
 */
public abstract class InstructionBase extends BasePacketTask {
   public InstructionBase(ChannelContext context, ByteBuffer buffer) {
      super(context, buffer);
   }

   public abstract void show();

   @Override
   public final void apply() {
      show();
   }
}
