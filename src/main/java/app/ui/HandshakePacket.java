package app.ui;

import java.nio.ByteBuffer;

/**
 * The first packet of a game connection once the cipher is on: the session's account, its key and
 * the client's revision.
 */
public final class HandshakePacket extends BasePacket {
   public HandshakePacket() {
      super(1);
   }

   @Override
   public final void write(ChannelContext context, ByteBuffer buffer) {
      StringCodec.writeString(context.session.accountName, buffer);
      StringCodec.writeString(context.session.authKey, buffer);
      buffer.putInt(BuildRevision.revision);
   }
}
