/*
 * Exercises the client's audio against a real OpenAL context: WAV files written into a temporary
 * data folder are played through SoundPlayer and MusicPlayer, and OpenAL is asked for the source
 * state. The last two tests use no audio. One sends gamepad buttons to the focused node as key
 * codes and detaches a pad that the next poll cannot find. The other checks the capture, target
 * and bubble order of widget events.
 */
package app.ui;

import com.badlogic.gdx.utils.GdxRuntimeException;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import com.badlogic.gdx.Input.Keys;
import com.studiohartman.jamepad.ControllerButton;
import java.util.ArrayList;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.openal.AL;
import org.lwjgl.openal.AL10;
import org.lwjgl.openal.ALC;
import org.lwjgl.openal.ALC10;

class AudioInputTest {
   static long device, context;

   /** An OpenAL context, as the window's audio opens one (here on OpenAL Soft's null output). */
   @BeforeAll
   static void openAudio() {
      // A null name opens the default device and null attributes give default context settings;
      // capabilities must exist before any AL10 call in the tests.
      device = ALC10.alcOpenDevice((ByteBuffer) null);
      context = ALC10.alcCreateContext(device, (IntBuffer) null);
      ALC10.alcMakeContextCurrent(context);
      AL.createCapabilities(ALC.createCapabilities(device));
   }

   @AfterAll
   static void closeAudio() {
      // Unbinds the context before destroying it, then closes the device it was made on.
      ALC10.alcMakeContextCurrent(0);
      ALC10.alcDestroyContext(context);
      ALC10.alcCloseDevice(device);
   }

   @TempDir
   Path data;

   /** A WAV file of the given format with a few silent frames. */
   static byte[] wav(int format, int channels, int bits) {
      // 44 header bytes plus 400 data bytes; allocate zero-fills, so every sample is silent.
      ByteBuffer b = ByteBuffer.allocate(44 + 400).order(ByteOrder.LITTLE_ENDIAN);
      // The RIFF size counts everything after its own 8 bytes: 444 - 8 = 436.
      b.put("RIFF".getBytes()).putInt(36 + 400).put("WAVE".getBytes());
      // Byte rate and block align always assume two bytes per sample, whatever bits says; only
      // format and bits decide whether WavReader accepts the file.
      b.put("fmt ".getBytes()).putInt(16).putShort((short) format).putShort((short) channels).putInt(8000)
            .putInt(8000 * channels * 2).putShort((short) (channels * 2)).putShort((short) bits);
      // 400 bytes of 16-bit mono are 200 frames, which is 25 ms at 8000 Hz.
      b.put("data".getBytes()).putInt(400);
      return b.array();
   }

   void sound(int bank, int id, byte[] file) throws Exception {
      write("sounds/" + bank, id, file);
   }

   void write(String folder, int id, byte[] file) throws Exception {
      File dir = new File(data.toFile(), folder);
      dir.mkdirs();
      Files.write(new File(dir, id + ".wav").toPath(), file);
   }

   /**
    * Finds the source whose bound buffer is the sound's buffer; a sound bound to no source counts
    * as stopped.
    */
   static int state(SoundPlayer player, int bank, int id) {
      AudioSource sound = (AudioSource) player.get((byte) bank, (short) id);
      for (int i = 0; i < player.host.sources.size; i++) {
         int source = player.host.sources.get(i);
         if (AL10.alGetSourcei(source, AL10.AL_BUFFER) == sound.bufferId) return AL10.alGetSourcei(source, AL10.AL_SOURCE_STATE);
      }
      return AL10.AL_STOPPED;
   }

   @Test
   void soundsPlayByIdAndAbsentOnesAreSilent() throws Exception {
      // Each test points the data folder at its own temporary directory, because the players read
      // their files from there.
      Config3.settings.dataFolder = data.toFile();
      sound(2, 1747, wav(1, 1, 16));
      SoundPlayer player = new SoundPlayer(new AudioHost(4, false));
      player.play((byte) 2, (short) 1747);
      assertEquals(AL10.AL_PLAYING, state(player, 2, 1747));
      // A missing file gives the shared SILENT sound, and playing it does not throw.
      assertSame(SoundPlayer.SILENT, player.get((byte) 2, (short) 1));
      player.play((byte) 2, (short) 1);
      // Muting stops what plays.
      player.setMuted(true);
      assertNotEquals(AL10.AL_PLAYING, state(player, 2, 1747));
      // Sound off in the settings: nothing is read.
      assertSame(SoundPlayer.SILENT, new SoundPlayer(new AudioHost(4, true)).get((byte) 2, (short) 1747));
   }

   @Test
   void theOldestSoundGivesUpItsSourceWhenNoneIsFree() throws Exception {
      Config3.settings.dataFolder = data.toFile();
      sound(1, 1, wav(1, 2, 16));
      sound(1, 2, wav(1, 1, 16));
      // With a single source, the second play has to take it from the first sound.
      SoundPlayer player = new SoundPlayer(new AudioHost(1, false));
      player.play((byte) 1, (short) 1);
      player.play((byte) 1, (short) 2);
      assertEquals(AL10.AL_PLAYING, state(player, 1, 2));
      assertNotEquals(AL10.AL_PLAYING, state(player, 1, 1));
   }

   @Test
   void onlySixteenBitPcmWavIsRead() throws Exception {
      Config3.settings.dataFolder = data.toFile();
      // A non-PCM format and 8-bit PCM each fail one of WavReader's header checks.
      sound(1, 3, wav(3, 1, 32));
      sound(1, 4, wav(1, 1, 8));
      SoundPlayer player = new SoundPlayer(new AudioHost(1, false));
      assertThrows(GdxRuntimeException.class, () -> player.get((byte) 1, (short) 3));
      assertThrows(GdxRuntimeException.class, () -> player.get((byte) 1, (short) 4));
   }

   @Test
   void musicStreamsOnePieceAtATimeUntilItsEnd() throws Exception {
      Config3.settings.dataFolder = data.toFile();
      write("music/1", 365, wav(1, 1, 16));
      MusicPlayer music = new MusicPlayer(new AudioHost(2, false));
      music.play((byte) 1, (short) 365);
      AudioStream piece = music.current;
      assertEquals(AL10.AL_PLAYING, AL10.alGetSourcei(piece.sourceId, AL10.AL_SOURCE_STATE));
      // Playing the piece that is already current keeps the same stream.
      music.play((byte) 1, (short) 365);
      assertSame(piece, music.current);
      // A piece that is absent stops the one that plays and leaves the music silent.
      music.play((byte) 0, (short) 9);
      // A sourceId of -1 marks a stream that has released its source.
      assertEquals(-1, piece.sourceId);
      assertEquals(null, music.current);
      // Not looping, a stream stops once its buffers have played.
      AudioStream once = new WavInputStream(music.host, Config3.resolver.resolve("music/1/365.wav"));
      once.play();
      // Polls every 20 ms for at most 2 s, far longer than the 25 ms of data takes to play.
      for (int i = 0; i < 100 && once.sourceId != -1; i++) {
         Thread.sleep(20);
         once.update();
      }
      assertEquals(-1, once.sourceId);
      // The host's source list still has both its entries after the stream has let its source go.
      assertEquals(2, music.host.sources.size);
   }

   @Test
   void aGamepadButtonReachesTheWidgetsAsItsKeyAndAnUnpluggedPadIsDetached() {
      Canvas canvas = new Canvas();
      canvas.resize(800, 600);
      ArrayList<Integer> codes = new ArrayList<>();
      Node screen = new Node() {
         @Override
         public boolean handleInput(InputEvent event) {
            // Only key-down events are taken; add always returns true, so each one recorded counts
            // as handled.
            return event.type == InputEvent.KEY_DOWN && codes.add(event.keyCode);
         }
      };
      canvas.setScreen(screen);
      FocusManager.requestFocus(screen);
      // A reaches the focused screen as Enter.
      assertTrue(ControllerRegistry.press(ControllerButton.A, true));
      assertFalse(ControllerRegistry.press(ControllerButton.X, true), "a button that stands for no key");
      assertEquals(Keys.ENTER, codes.get(0));
      ControllerRegistry.start();
      // A pad at controller index 0 is attached by hand, and its A slot is marked held so that the
      // detach has state to clear.
      ControllerInfo pad = new ControllerInfo(ControllerRegistry.manager.getControllerIndex(0), "Pad");
      ControllerRegistry.attach(pad);
      ControllerEntry entry = ControllerRegistry.entries.get(pad);
      entry.slots[ControllerButton.A.ordinal()] = true;
      // No pad is plugged in here, so the next poll finds this one gone.
      ControllerRegistry.update();
      assertFalse(ControllerRegistry.entries.containsKey(pad));
      assertFalse(entry.slots[ControllerButton.A.ordinal()]);
      assertEquals(null, entry.active);
   }

   @Test
   void eventsGoDownThroughCaptureToTheTargetAndBubbleBack() {
      WidgetGroup parent = new WidgetGroup();
      Widget2 child = new Widget2();
      parent.add(child);
      StringBuilder order = new StringBuilder();
      // append returns the builder, never null, so this listener records its step without handling
      // the event.
      parent.addCaptureListener(event -> order.append("capture ") == null);
      parent.listeners.add((EventHandler) event -> order.append("bubble ") == null);
      EventHandler once = new EventHandler() {
         public boolean handle(InputEvent2 event) {
            order.append("target ");
            // Removed while the listeners run: it goes once they have all been called.
            child.listeners.removeValue(this, true);
            return true;
         }
      };
      child.listeners.add(once);
      InputEvent2 event = new InputEvent2();
      child.fire(event);
      assertEquals("capture target bubble ", order.toString());
      assertTrue(event.handled);
      assertEquals(0, child.listeners.size);
      InputEvent2 stopped = new InputEvent2();
      // The lambda returns the value of the assignment, true; the target listener then never runs,
      // so it is not removed and the list keeps one.
      parent.addCaptureListener(e -> e.cancelled = true);
      child.listeners.add(once);
      child.fire(stopped);
      assertEquals(1, child.listeners.size);
   }
}
