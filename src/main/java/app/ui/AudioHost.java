package app.ui;

import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.IntMap;
import org.lwjgl.openal.AL10;
import org.lwjgl.openal.ALC10;

/**
 * The client's sound sources, on the OpenAL context that libGDX's audio opened: a pool of sources
 * that sounds take as they play, the sound id that each source plays, and a ring of the sounds
 * played last, whose oldest gives up its source when none is free. Without a context (no audio
 * device), or disabled (sound off in the settings), the sounds do nothing and nothing is decoded.
 */
public final class AudioHost {
   public final boolean noDevice;
   public final boolean disabled;
   /** Streams open their file without taking its format yet. */
   public boolean deferLoad;
   public final IntArray sources = new IntArray();
   /** The sound id that each source plays. */
   public final IntMap<Long> soundIds = new IntMap<>();
   /** The source that each sound id plays on. */
   public final LongKeyMap soundSources = new LongKeyMap();
   public final AudioSource[] recentSounds;
   public int mostRecent;
   public long nextSoundId;

   public AudioHost(int sourceCount, boolean disabled) {
      this.disabled = disabled;
      this.recentSounds = new AudioSource[sourceCount];
      boolean context = false;
      try {
         context = !disabled && ALC10.alcGetCurrentContext() != 0L;
      } catch (Throwable e) {
         // No OpenAL library or context.
      }
      noDevice = !context;
      for (int i = 0; i < sourceCount && !noDevice; i++) {
         int source = AL10.alGenSources();
         if (AL10.alGetError() != AL10.AL_NO_ERROR) break;
         sources.add(source);
      }
   }

   /**
    * A source that plays nothing, reset and given a new sound id; -1 when every source is busy. A
    * source for music leaves the pool until the music gives it back (freeSource).
    */
   public final int obtainSource(boolean music) {
      if (noDevice) return -1;
      for (int i = 0; i < sources.size; i++) {
         int source = sources.get(i);
         int state = AL10.alGetSourcei(source, AL10.AL_SOURCE_STATE);
         if (state == AL10.AL_PLAYING || state == AL10.AL_PAUSED) continue;
         Long old = soundIds.remove(source);
         if (old != null) soundSources.remove(old);
         if (music) {
            sources.removeIndex(i);
         } else {
            long id = nextSoundId++;
            soundIds.put(source, id);
            soundSources.put(id, source);
         }
         AL10.alSourceStop(source);
         AL10.alSourcei(source, AL10.AL_BUFFER, 0);
         AL10.alSourcef(source, AL10.AL_GAIN, 1);
         AL10.alSourcef(source, AL10.AL_PITCH, 1);
         AL10.alSource3f(source, AL10.AL_POSITION, 0, 0, 1);
         return source;
      }
      return -1;
   }

   public final void freeSource(int source) {
      if (noDevice) return;
      AL10.alSourceStop(source);
      AL10.alSourcei(source, AL10.AL_BUFFER, 0);
      sources.add(source);
   }

   public final void stopAll() {
      if (noDevice) return;
      for (int i = 0; i < sources.size; i++) AL10.alSourceStop(sources.get(i));
   }
}
