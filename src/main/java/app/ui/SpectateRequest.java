package app.ui;

import java.nio.ByteBuffer;

/**
 * Asks the server to let the player watch another player, by that player's id.
 */
public final class SpectateRequest extends BasePacket {
   public final int targetId;

   public SpectateRequest(int targetId) {
      super(Opcodes.idOf(SpectateRequest.class));
      this.targetId = targetId;
   }

   @Override
   public final void write(ChannelContext context, ByteBuffer buffer) {
      buffer.putInt(targetId);
   }
}
