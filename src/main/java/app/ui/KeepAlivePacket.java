package app.ui;

import java.nio.ByteBuffer;

/**
 * Sent every minute so that the server keeps an idle connection; it has no body.
 */
public final class KeepAlivePacket extends BasePacket {
   public KeepAlivePacket() {
      super(0);
   }

   @Override
   public final void write(ChannelContext context, ByteBuffer buffer) {
   }
}
