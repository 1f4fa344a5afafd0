// Stand-in for the game server: a small server on this machine that speaks the client's protocol.
package app.server;

import app.ui.Config3;
import app.ui.Config4;
import app.ui.NioSelectorThread;
import app.ui.SettingsLoader;
import app.ui.StringCodec;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.ServerSocketChannel;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Listens on the configured port, does the client's handshake with its own key, accepts any login
 * and answers the client's requests. It keeps no game rules.
 */
public final class GameServer {
   public final KeyPair key;
   public final ServerSocketChannel socket;
   public final NioSelectorThread worker = new NioSelectorThread("StandInServer", new Config4(1000L));
   public final List<ServerConnection> clients = new CopyOnWriteArrayList<>();
   /** Sees every request after it is answered; tests watch the server through it. */
   public volatile Consumer<String> watcher = line -> System.out.println(line);
   public short nextSession = 1;

   public GameServer(KeyPair key, int port) throws IOException {
      this.key = key;
      socket = ServerSocketChannel.open();
      socket.bind(new InetSocketAddress("localhost", port));
      worker.start();
      worker.listen(socket, channel -> {
         ServerConnection client = new ServerConnection(channel, worker, key, this);
         clients.add(client);
         return client;
      });
   }

   public int port() throws IOException {
      return ((InetSocketAddress) socket.getLocalAddress()).getPort();
   }

   /**
    * Answers one request of a logged-in connection.
    */
   public void received(ServerConnection client, int opcode, ByteBuffer body) {
      switch (opcode) {
         case 0:
            // keep-alive, answered with an empty frame
            client.send(0, new byte[0]);
            watcher.accept("keep-alive " + client);
            break;
         case 1: {
            client.account = StringCodec.readString(body);
            StringCodec.readString(body);
            int revision = body.getInt();
            ByteBuffer answer = ByteBuffer.allocate(3).order(ByteOrder.LITTLE_ENDIAN);
            client.send(1, answer.put((byte) 0).putShort(nextSession++).array());
            watcher.accept("login " + client.account + " revision " + revision);
            break;
         }
         case 98:
            watcher.accept("chat " + client.account + ": " + StringCodec.readString(body));
            break;
         default:
            watcher.accept(String.format("request 0x%02X from %s, %d bytes", opcode, client, body.remaining()));
            break;
      }
   }

   public void stop() throws IOException {
      worker.stop();
      socket.close();
      for (ServerConnection client : clients) {
         client.close();
      }
   }

   /**
    * A fresh key for this run; its public half goes to server.key in the client's data folder,
    * where the client looks for the server's key.
    */
   public static KeyPair newKey(File publicFile) throws IOException, GeneralSecurityException {
      KeyPair pair = KeyPairGenerator.getInstance("Ed25519").generateKeyPair();
      publicFile.getAbsoluteFile().getParentFile().mkdirs();
      Files.write(publicFile.toPath(), pair.getPublic().getEncoded());
      return pair;
   }

   public static void main(String[] args) throws Exception {
      SettingsLoader.load(Config3.settings, new File("settings.properties"));
      KeyPair key = newKey(new File(Config3.settings.dataFolder, "server.key"));
      GameServer server = new GameServer(key, Config3.settings.port);
      System.out.println("Stand-in server on port " + server.port());
      server.worker.thread.join();
   }
}
