package app.ui;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;

/**
 * The client's game state and its session with the game server: the connection, the account it
 * logs in with and the id the server gave it.
 */
public class GameState2 implements ConnectionListener {
   public static NioSelectorThread worker;
   public volatile GameConnection connection;
   public String accountName = "";
   public String authKey = "";
   public short id;
   public volatile boolean loggedIn = false;
   /**
    * Set once the game has been started on this session.
    */
   public volatile boolean ready = false;
   public final Cooldown cooldown = new Cooldown();
   public final PlayerList players = new PlayerList();
   /**
    * The widget root that shows this session.
    */
   public Canvas ui;

   /**
    * The selector thread that all connections share, started on first use.
    */
   public static synchronized NioSelectorThread worker() {
      if (worker == null) {
         worker = new NioSelectorThread("Network", new Config4(1000L));
         worker.start();
      }
      return worker;
   }

   /**
    * Opens the connection off the loop's thread; the handshake and the login follow by themselves.
    */
   public final void connect(String host, int port) {
      TaskExecutor.instance.executor.execute(() -> {
         try {
            SocketChannel channel = SocketChannel.open(new InetSocketAddress(host, port));
            channel.configureBlocking(false);
            GameConnection opened = new GameConnection(channel, worker(), this, this);
            connection = opened;
            // It may have closed already, before it was the session's.
            if (opened.closed) {
               remove(opened);
            }
         } catch (IOException e) {
            NetShared.log.warn("Cannot connect to " + host + ":" + port, e);
         }
      });
   }

   /**
    * Queues a packet on the connection; without one, or without an opcode, it is dropped.
    */
   public final void send(BasePacket packet) {
      GameConnection current = connection;
      if (packet.opcode < 0) {
         NetShared.log.warn("No opcode for " + packet + " in opcodes.properties; not sent");
      } else if (current != null) {
         current.enqueue(packet);
      }
   }

   /**
    * Shows a line in the client's chat log under its channel, in the chat window and at the
    * console; it is not sent.
    */
   public final void sendMessage(String text, Channel channel) {
      Config3.console.print(text, channel.toString());
      Canvas canvas = Canvas.current;
      if (canvas != null && canvas.chat != null) {
         canvas.chat.appendLog(text);
      }
   }

   public final void setReady(boolean ready) {
      this.ready = ready;
   }

   public final void remove(GameConnection closed) {
      if (connection == closed) {
         connection = null;
         loggedIn = false;
         ready = false;
      }
   }

   @Override
   public final void onReady(EncryptedConnection ready) {
   }

   @Override
   public final void onClosed(EncryptedConnection closed) {
      NetShared.log.warn("Connection closed during the handshake: " + closed);
      if (closed instanceof GameConnection) {
         remove((GameConnection) closed);
      }
   }
}
