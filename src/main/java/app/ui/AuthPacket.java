package app.ui;

import java.nio.ByteBuffer;

/**
 * The server's answer to the login: a result byte (0 accepted) and the session's id. Accepted, the
 * connection takes the session's packets from the next frame on.
 */
public final class AuthPacket extends BasePacketTask {
   public byte result;
   public short sessionId;

   public AuthPacket(ChannelContext context, ByteBuffer buffer) {
      super(context, buffer);
   }

   @Override
   public final void readPayload() {
      result = buffer.get();
      sessionId = buffer.getShort();
      // The state changes here, on the net thread, so that a session packet in the same read
      // already finds it.
      if (result == 0) {
         ((GameConnection) context).state = 3;
      }
   }

   @Override
   public final void apply() {
      GameState2 session = context.session;
      if (result == 0) {
         session.id = sessionId;
         session.loggedIn = true;
         Game.chat.flush();
      } else {
         NetShared.log.warn("Login refused with code " + result);
         context.close();
      }
   }
}
