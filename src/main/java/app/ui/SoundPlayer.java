package app.ui;

import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * The game's sounds by bank and id. Each is read once, from `sounds/<bank>/<id>.ogg` or `.wav` in
 * the data folder, and kept; a sound whose file is absent, and every sound while sound is off in
 * the settings or there is no audio device, is silent.
 */
public final class SoundPlayer {
   public static final NullSoundEngine SILENT = new NullSoundEngine();

   public final AudioHost host;
   public final HashMap<Integer, MediaPlayerControl> sounds = new HashMap<>();
   public boolean muted;

   public SoundPlayer(AudioHost host) {
      this.host = host;
   }

   public final void play(byte bank, short id) {
      if (!muted) get(bank, id).getTime();
   }

   public final MediaPlayerControl get(byte bank, short id) {
      return sounds.computeIfAbsent(bank << 16 | id & 0xFFFF, key -> load(bank, id));
   }

   public final MediaPlayerControl load(byte bank, short id) {
      if (host.noDevice) return SILENT;
      String name = "sounds/" + bank + "/" + (id & 0xFFFF);
      FileResolver ogg = Config3.resolver.resolve(name + ".ogg");
      if (ogg.exists()) return new OggSoundDecoder(host, ogg);
      FileResolver wav = Config3.resolver.resolve(name + ".wav");
      if (!wav.exists()) return SILENT;
      try (WavReader reader = new WavReader(wav)) {
         ByteArrayOutputStream pcm = new ByteArrayOutputStream();
         byte[] buffer = new byte[4096];
         for (int length; (length = reader.read(buffer)) > 0;) pcm.write(buffer, 0, length);
         AudioSource sound = new AudioSource(host);
         sound.queueBytes(pcm.toByteArray(), reader.channels, reader.sampleRate);
         return sound;
      } catch (IOException e) {
         throw new GdxRuntimeException("Error reading WAV file: " + wav, e);
      }
   }

   /**
    * Muting stops what plays; unmuted, sounds play again.
    */
   public final void setMuted(boolean muted) {
      this.muted = muted;
      if (muted) stopAll();
   }

   public final void stopAll() {
      host.stopAll();
   }
}
