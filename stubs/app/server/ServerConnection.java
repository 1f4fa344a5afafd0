// Stand-in for the game server's side of one client connection (part of the stand-in server).
package app.server;

import app.ui.CryptoContext;
import app.ui.EncryptedConnection;
import app.ui.NetworkWorker;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;
import java.security.KeyPair;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.zip.Deflater;

/**
 * The accepting side of a game connection: the client's handshake through the client's own
 * EncryptedConnection, then frames checked, decrypted and answered by opcode. Bodies past
 * COMPRESS_FROM bytes go out deflated on one stream per connection, as the client inflates them.
 */
public final class ServerConnection extends EncryptedConnection {
   public static final int COMPRESS_FROM = 512;
   public final GameServer server;
   public final ArrayDeque<byte[]> outgoing = new ArrayDeque<>();
   public final Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
   public int state = 1;
   public String account;

   public ServerConnection(SocketChannel channel, NetworkWorker worker, KeyPair key, GameServer server) {
      super(channel, worker, key);
      this.server = server;
      crypto = new CryptoContext((byte) 2);
      registerWithSelector();
   }

   @Override
   public boolean handleIncoming(ByteBuffer buffer) {
      if (state == 1) {
         return super.handleIncoming(buffer);
      }
      if (!verifyAndStripChecksum(buffer)) {
         close();
         return false;
      }
      int opcode = buffer.get() & 255;
      server.received(this, opcode, buffer);
      return true;
   }

   /**
    * Queues a frame: opcode, compressed flag and body.
    */
   public void send(int opcode, byte[] body) {
      byte flag = 0;
      if (body.length >= COMPRESS_FROM) {
         byte[] out = new byte[body.length + 64];
         deflater.setInput(body);
         int n = deflater.deflate(out, 0, out.length, Deflater.SYNC_FLUSH);
         // The client puts the sync marker back itself.
         body = Arrays.copyOf(out, n - 4);
         flag = 1;
      }
      byte[] frame = new byte[body.length + 2];
      frame[0] = (byte) opcode;
      frame[1] = flag;
      System.arraycopy(body, 0, frame, 2, body.length);
      sendRaw(frame);
   }

   public void sendRaw(byte[] frame) {
      synchronized (lock) {
         if (!closed) {
            outgoing.addLast(frame);
            requestWrite();
         }
      }
   }

   /**
    * Queues a packet of the session (opcode 2): its inner opcode, then the body.
    */
   public void sendSession(int inner, byte[] body) {
      ByteBuffer packet = ByteBuffer.allocate(body.length + 2).order(ByteOrder.LITTLE_ENDIAN);
      send(2, packet.putShort((short) inner).put(body).array());
   }

   @Override
   public boolean fillOutgoing(ByteBuffer buffer) {
      synchronized (lock) {
         if (state == 1) {
            return super.fillOutgoing(buffer);
         }
         byte[] frame = outgoing.pollFirst();
         if (frame == null) {
            return false;
         }
         buffer.putShort((short) 0);
         buffer.put(frame);
         buffer.flip();
         buffer.putShort((short) 0);
         short length = (short) (encryptAndAppendChecksum(buffer) + 2);
         buffer.putShort(0, length);
         buffer.position(0).limit(length);
         return true;
      }
   }

   @Override
   public boolean hasPendingWrites() {
      return state == 1 ? !sendQueue.isEmpty() : !outgoing.isEmpty();
   }

   @Override
   public void flush() {
      sendQueue.clear();
      state = 2;
   }

   @Override
   public void onDisconnect() {
      deflater.end();
      server.clients.remove(this);
      server.watcher.accept("closed " + account);
   }
}
