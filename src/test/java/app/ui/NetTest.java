/*
 * Starts an app.server.GameServer with a new key in a temporary data folder and connects a
 * GameState2 session as "tester", waiting for the login before each test. The server's watcher
 * puts one line per event into seen, so tests assert on those lines with timeouts. Server packets
 * are applied only while the test thread pumps Core.loop, which the Probe task proves by recording
 * the thread it runs on. The tests cover chat, deflated bodies, unknown opcodes, bad frames, a key
 * mismatch, renames with spectate, and a panel the server opens.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.server.GameServer;
import app.server.ServerConnection;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NetTest {
   static final int PROBE = 0x7001;
   /**
    * Probe instances are made by the opcode table, not by the test, so their results go to this
    * static queue as pairs of value, then thread.
    */
   static final BlockingQueue<Object> probed = new LinkedBlockingQueue<>();

   /** A packet task registered under PROBE: reads an int, and records it and its thread. */
   public static final class Probe extends BasePacketTask {
      int value;

      public Probe(ChannelContext context, ByteBuffer buffer) {
         super(context, buffer);
      }

      @Override
      public void readPayload() {
         value = buffer.getInt();
      }

      @Override
      public void apply() {
         probed.add(value);
         probed.add(Thread.currentThread());
      }
   }

   @TempDir
   Path data;
   GameServer server;
   final BlockingQueue<String> seen = new LinkedBlockingQueue<>();
   GameState2 session;

   @BeforeEach
   void connect() throws Exception {
      // The data folder is set before the server is built, and its key file is placed inside that
      // folder.
      Config3.settings.dataFolder = data.toFile();
      server = new GameServer(GameServer.newKey(new File(data.toFile(), "server.key")), 0);
      server.watcher = seen::add;
      Opcodes.register(PROBE, Probe.class);
      // The queue is static, so anything a previous test left behind is dropped.
      probed.clear();
      session = new GameState2();
      session.accountName = "tester";
      Game.session = session;
      session.connect("localhost", server.port());
      pumpUntil(() -> session.loggedIn);
      // The first watcher event is the login line, which carries the account name and the build
      // revision.
      assertEquals("login tester revision " + BuildRevision.revision, seen.poll(5, TimeUnit.SECONDS));
   }

   @AfterEach
   void stop() throws Exception {
      server.stop();
   }

   /**
    * Pumps the loop every 5 ms until the condition holds, and fails the test once 10 seconds pass.
    */
   static void pumpUntil(BooleanSupplier done) throws InterruptedException {
      long end = System.currentTimeMillis() + 10000;
      while (!done.getAsBoolean()) {
         assertTrue(System.currentTimeMillis() < end, "timed out");
         Core.loop.pump();
         Thread.sleep(5);
      }
   }

   ServerConnection client() {
      return server.clients.get(0);
   }

   static byte[] probe(int value) {
      // The probe body is a single little-endian int, which Probe reads back.
      return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
   }

   void expectProbe(int value) throws InterruptedException {
      pumpUntil(() -> !probed.isEmpty());
      assertEquals(value, probed.poll());
      // The second element of the pair is the thread that ran apply.
      assertSame(Thread.currentThread(), probed.poll(), "runs on the thread that pumps the loop");
   }

   @Test
   void sayGoesOutAsChatAndServerPacketsRunOnTheLoop() throws Exception {
      ConsoleCommand.dispatch("say hello  there");
      // The double space in the command collapses to one in the chat line.
      assertEquals("chat tester: hello there", seen.poll(5, TimeUnit.SECONDS));
      client().sendSession(PROBE, probe(42));
      expectProbe(42);
      // A large body goes out deflated and is inflated on the way in.
      ByteBuffer big = ByteBuffer.allocate(4000).order(ByteOrder.LITTLE_ENDIAN).putInt(7);
      client().sendSession(PROBE, big.array());
      expectProbe(7);
   }

   @Test
   void unknownOpcodeIsLoggedAndTheConnectionStays() throws Exception {
      // An unregistered opcode and a bare 3-byte send leave the connection open, as the probe that
      // follows still arrives.
      client().sendSession(0x7FFF, probe(1));
      client().send(9, new byte[3]);
      client().sendSession(PROBE, probe(2));
      expectProbe(2);
   }

   @Test
   void malformedCompressedPacketClosesTheConnection() throws Exception {
      GameConnection connection = session.connection;
      // A raw frame whose compressed body cannot be read makes the client close the connection and
      // clear session.connection.
      client().sendRaw(new byte[] {2, 1, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x12});
      pumpUntil(() -> session.connection == null);
      assertTrue(connection.closed);
   }

   @Test
   void badChecksumClosesTheConnection() throws Exception {
      GameConnection connection = session.connection;
      // Forty zero bytes fail the check: handleIncoming returns false, and the session is logged
      // out.
      ByteBuffer frame = ByteBuffer.wrap(new byte[40]).order(ByteOrder.LITTLE_ENDIAN);
      assertFalse(connection.handleIncoming(frame));
      pumpUntil(() -> session.connection == null);
      assertTrue(connection.closed);
      assertFalse(session.loggedIn);
   }

   @Test
   void serverWithAnotherKeyIsRefused() throws Exception {
      GameServer other = new GameServer(GameServer.newKey(new File(data.toFile(), "other.key")), 0);
      other.watcher = seen::add;
      try {
         GameState2 refused = new GameState2();
         refused.connect("localhost", other.port());
         // The other server sees the connection close before any login line.
         assertEquals("closed null", seen.poll(5, TimeUnit.SECONDS));
         pumpUntil(() -> refused.connection == null);
         assertFalse(refused.loggedIn);
      } finally {
         other.stop();
      }
   }

   @Test
   void spectateAsksTheServerForAPlayerThatANameUpdateRenamed() throws Exception {
      File table = new File(data.toFile(), "opcodes.properties");
      // The table names opcodes 97 (0x61) and 120, and the request line below shows 0x61.
      java.nio.file.Files.writeString(table.toPath(), "97=SpectateRequest\n120=NameUpdatePacket\n");
      Opcodes.load(table);
      session.players.add(new RemotePlayer(77, "Bob"));
      // The rename body holds player id 77, an int 0, then the new name.
      ByteBuffer rename = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN).putInt(77).putInt(0);
      StringCodec.writeString("Robert", rename);
      client().sendSession(120, java.util.Arrays.copyOf(rename.array(), rename.position()));
      pumpUntil(() -> "Robert".equals(session.players.findById(77).displayName));
      ConsoleCommand.dispatch("/spectate nobody");
      // "nobody" matches no player and sends nothing. "ROBERT" finds the renamed player despite
      // the case and sends a 4-byte request.
      ConsoleCommand.dispatch("/spectate ROBERT");
      assertTrue(seen.poll(5, TimeUnit.SECONDS).matches("request 0x61 from .*, 4 bytes"));
      // A second request within 300 ms would mean the unknown name sent one as well.
      String next = seen.poll(300, TimeUnit.MILLISECONDS);
      assertTrue(next == null || !next.startsWith("request"), "an unknown name sends nothing");
   }

   @Test
   void aPanelTheServerOpensIsShownCentredWithItsRows() throws Exception {
      Canvas canvas = new Canvas();
      // An 800 × 600 canvas puts the centre at (400, 300), which the position checks use.
      canvas.resize(800, 600);
      session.ui = canvas;
      Game.screen = canvas;
      Opcodes.register(0x7002, PanelLoader.class);
      ByteBuffer panel = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN).putInt(1).put((byte) 2);
      // The first row holds text id 1726, value 15 and no extra.
      panel.putInt(1726).putInt(15).put((byte) 0);
      // The second row's extra is a text value: type 1, kind 5.
      panel.putInt(1727).putInt(-3).put((byte) 1).put((byte) 1).put((byte) 5);
      StringCodec.writeString("max", panel);
      client().sendSession(0x7002, java.util.Arrays.copyOf(panel.array(), panel.position()));
      pumpUntil(() -> canvas.controller.panel != null);
      PanelView view = canvas.controller.panel;
      assertSame(canvas, view.parent);
      assertEquals(400 - view.width / 2, view.posX);
      assertEquals(300 - view.height / 2, view.posY);
      // Text id 1726 has no table entry, so the row shows "#1726".
      assertEquals("#1726", ((Hook) view.rows.child(0)).text);
      // The second row's value -3 and its text extra "max" are joined with a space.
      assertEquals("-3 max", ((Hook) view.rows.child(3)).text);
   }
}
