package app.ui;

import com.badlogic.gdx.utils.BufferUtils;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import org.lwjgl.openal.AL10;

/**
 * Music streamed from a file: a source of the host plays a few buffers in turn, and update, every
 * frame, fills each buffer that has been played again from read. At the end of the file the
 * stream is closed; a looping stream then reads the file again from its start.
 */
public abstract class AudioStream {
   public static final int BUFFER_SIZE = 4096 * 10;
   public static final int BUFFER_COUNT = 3;

   public final AudioHost host;
   public final FileResolver source;
   public int channels;
   public int sampleRate;
   public int format;
   public int sourceId = -1;
   public IntBuffer buffers;
   public boolean playing;
   public boolean looping;
   public float volume = 1;
   public final byte[] bytes = new byte[BUFFER_SIZE];
   public final ByteBuffer pcm = BufferUtils.newByteBuffer(BUFFER_SIZE);

   public AudioStream(AudioHost host, FileResolver source) {
      this.host = host;
      this.source = source;
   }

   public final void setFormat(int sampleRate, int channels) {
      this.sampleRate = sampleRate;
      this.channels = channels;
      format = channels > 1 ? AL10.AL_FORMAT_STEREO16 : AL10.AL_FORMAT_MONO16;
   }

   /**
    * Reads the next bytes of samples; -1 or 0 at the end.
    */
   public abstract int read(byte[] buffer);

   /**
    * Closes the file; the next read starts it again.
    */
   public abstract void close();

   public final void play() {
      if (host.noDevice) return;
      if (sourceId == -1) {
         sourceId = host.obtainSource(true);
         if (sourceId == -1) return;
         if (buffers == null) {
            buffers = BufferUtils.newIntBuffer(BUFFER_COUNT);
            AL10.alGenBuffers(buffers);
         }
         AL10.alSourcef(sourceId, AL10.AL_GAIN, volume);
         for (int i = 0; i < BUFFER_COUNT && fill(buffers.get(i)); i++) {
            AL10.alSourceQueueBuffers(sourceId, buffers.get(i));
         }
      }
      playing = true;
      AL10.alSourcePlay(sourceId);
   }

   public final void stop() {
      if (sourceId == -1) return;
      close();
      host.freeSource(sourceId);
      sourceId = -1;
      playing = false;
   }

   public final void update() {
      if (sourceId == -1 || !playing) return;
      boolean end = false;
      for (int played = AL10.alGetSourcei(sourceId, AL10.AL_BUFFERS_PROCESSED); played > 0; played--) {
         int buffer = AL10.alSourceUnqueueBuffers(sourceId);
         if (end) continue;
         if (fill(buffer)) AL10.alSourceQueueBuffers(sourceId, buffer);
         else end = true;
      }
      if (end && AL10.alGetSourcei(sourceId, AL10.AL_BUFFERS_QUEUED) == 0) {
         stop();
      } else if (AL10.alGetSourcei(sourceId, AL10.AL_SOURCE_STATE) != AL10.AL_PLAYING) {
         // The buffers ran out before they were filled again.
         AL10.alSourcePlay(sourceId);
      }
   }

   private boolean fill(int buffer) {
      int length = read(bytes);
      if (length <= 0 && looping) {
         close();
         length = read(bytes);
      }
      if (length <= 0) return false;
      pcm.clear();
      pcm.put(bytes, 0, length).flip();
      AL10.alBufferData(buffer, format, pcm, sampleRate);
      return true;
   }
}
