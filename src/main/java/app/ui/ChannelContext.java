package app.ui;

import java.nio.channels.SocketChannel;
import java.security.PublicKey;

/**
 * The game connection as its packets see it: what they write through and the session it serves.
 */
public abstract class ChannelContext extends EncryptedConnection {
   public final GameState2 session;

   public ChannelContext(SocketChannel channel, NetworkWorker worker, PublicKey key, GameState2 session) {
      super(channel, worker, key);
      this.session = session;
   }

   /**
    * Queues a packet to be written; once the connection is closed it is dropped.
    */
   public abstract void enqueue(BasePacket packet);
}
