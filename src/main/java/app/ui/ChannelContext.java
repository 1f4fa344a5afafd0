package app.ui;

import java.nio.channels.SocketChannel;
import java.security.PublicKey;

/**
 * The game connection as its packets see it: what they write through and the session it serves.
 */
public abstract class ChannelContext extends EncryptedConnection {
   public final GameSession session;

   public ChannelContext(SocketChannel channel, NetworkWorker worker, PublicKey key, GameSession session) {
      super(channel, worker, key);
      this.session = session;
   }
}
