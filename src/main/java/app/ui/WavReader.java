/*
 * Reads and checks a WAV header in the constructor and leaves the stream at the first byte of
 * sample data; read(byte[]) then hands out only bytes of the data chunk. Values are little-endian,
 * and readInt joins two readShort calls with the low half first. Any failure while the header is
 * read closes the stream before the exception goes on.
 */
package app.ui;

import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.FilterInputStream;
import java.io.IOException;

/**
 * Reads a WAV file of 16-bit PCM samples: the header gives the channels and the sample rate, and
 * read returns the bytes of the data chunk.
 */
public final class WavReader extends FilterInputStream {
   public int channels;
   public int sampleRate;
   /** Bytes of the data chunk not read yet. */
   public int remaining;

   public WavReader(FileResolver file) {
      super(file.read());
      try {
         if (!tag("RIFF")) throw new GdxRuntimeException("RIFF header not found: " + file);
         skipBytes(4);
         if (!tag("WAVE")) throw new GdxRuntimeException("Invalid wave file header: " + file);
         // The fmt fields that follow are format, channels and rate, then 6 skipped bytes (byte
         // rate and block align), then bits per sample.
         int fmtLength = seekChunk("fmt ");
         int format = readShort();
         if (format != 1) throw new GdxRuntimeException("WAV files must be PCM: " + format);
         channels = readShort();
         sampleRate = readInt();
         skipBytes(6);
         int bits = readShort();
         if (bits != 16) throw new GdxRuntimeException("WAV files must have 16 bits per sample: " + bits);
         // The fields above take 16 bytes (2 + 2 + 4 + 6 + 2), so a longer fmt chunk has its extra
         // bytes skipped here, and a 16-byte one skips none.
         skipBytes(fmtLength - 16);
         remaining = seekChunk("data");
      } catch (IOException e) {
         try {
            close();
         } catch (IOException ignored) {
         }
         throw new GdxRuntimeException("Error reading WAV file: " + file, e);
      } catch (GdxRuntimeException e) {
         try {
            close();
         } catch (IOException ignored) {
         }
         throw e;
      }
   }

   private boolean tag(String tag) throws IOException {
      for (int i = 0; i < 4; i++) {
         if (read() != tag.charAt(i)) return false;
      }
      return true;
   }

   /**
    * Skips the chunks before the one named and returns its length.
    */
   private int seekChunk(String name) throws IOException {
      while (true) {
         boolean found = tag(name);
         int length = readInt();
         // A length that comes out negative ends the search instead of being skipped.
         if (length < 0) throw new IOException("Chunk not found: " + name);
         if (found) return length;
         skipBytes(length);
      }
   }

   private int readShort() throws IOException {
      int low = read(), high = read();
      if (high < 0) throw new IOException("Unexpected end of file");
      // Low byte first: bytes 0x40 then 0x1F give 0x1F40, which is 8000.
      return low | high << 8;
   }

   private int readInt() throws IOException {
      return readShort() | readShort() << 16;
   }

   private void skipBytes(int count) throws IOException {
      while (count > 0) {
         long skipped = skip(count);
         if (skipped <= 0) throw new IOException("Unexpected end of file");
         count -= (int) skipped;
      }
   }

   @Override
   public int read(byte[] buffer) throws IOException {
      if (remaining == 0) return -1;
      // Reads no more than is left of the data chunk, so bytes of any later chunk are never
      // returned.
      int length = in.read(buffer, 0, Math.min(remaining, buffer.length));
      if (length > 0) remaining -= length;
      return length;
   }
}
