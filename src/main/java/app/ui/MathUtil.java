package app.ui;

import java.nio.ByteBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Numeric helpers shared by the hash tables and other callers.
 */
public final class MathUtil {
   public static final Logger logger = LoggerFactory.getLogger(MathUtil.class);
   private MathUtil() {
   }

   /**
    * The power-of-two table size that holds capacity entries below the load factor.
    */
   public static int capacityFor(int capacity, float loadFactor) {
      if (capacity < 0) {
         throw new IllegalArgumentException("capacity must be >= 0: " + capacity);
      }
      int size = Integer.highestOneBit(Math.max(2, (int) Math.ceil(capacity / loadFactor)) - 1) << 1;
      if (size > 1 << 30) {
         throw new IllegalArgumentException("The required capacity is too large: " + capacity);
      }
      return size;
   }

   /**
    * Slot of a key in a table whose index is the top bits of a multiplicative hash.
    */
   public static int place(Object key, int shift) {
      return (int) (key.hashCode() * -7046029254386353131L >>> shift);
   }

   /**
    * (a - b) * c + d: one term of the signed area that the triangulator's turn tests sum.
    */
   public static float cross(float a, float b, float c, float d) {
      return (a - b) * c + d;
   }

   /**
    * The buffer's remaining bytes as hex, 16 a line after their offset; the position stays.
    */
   public static String hexDump(ByteBuffer buffer) {
      StringBuilder out = new StringBuilder();
      for (int i = buffer.position(); i < buffer.limit(); ++i) {
         int offset = i - buffer.position();
         if (offset % 16 == 0) {
            out.append(offset == 0 ? "" : System.lineSeparator()).append(String.format("%04x:", offset));
         }
         out.append(String.format(" %02x", buffer.get(i)));
      }
      return out.toString();
   }

   /**
    * Two lowercase hex digits a byte.
    */
   public static String toHex(byte[] data) {
      StringBuilder out = new StringBuilder(data.length * 2);
      for (byte b : data) {
         out.append(Character.forDigit(b >> 4 & 15, 16)).append(Character.forDigit(b & 15, 16));
      }
      return out.toString();
   }

   /**
    * The next count bytes of the buffer; the position moves past them.
    */
   public static byte[] readBytes(int count, ByteBuffer buffer) {
      byte[] bytes = new byte[count];
      buffer.get(bytes);
      return bytes;
   }

   /**
    * The length that a compressed block starting at the buffer's position announces (its marker
    * byte, then a 24-bit little-endian length), or 0 when no marker starts there. The position
    * stays.
    */
   public static int countSignature(ByteBuffer buffer, byte marker) {
      int at = buffer.position();
      if (buffer.limit() - at < 4 || buffer.get(at) != marker) {
         return 0;
      }
      return buffer.get(at + 1) & 255 | (buffer.get(at + 2) & 255) << 8 | (buffer.get(at + 3) & 255) << 16;
   }

   /**
    * Unpacks the LZ77 block at address: after its 4-byte header, each flag byte tells, high bit
    * first, whether the next of 8 items is a plain byte (0) or a copy (1) of 3 to 18 bytes from 1
    * to 4096 bytes back (two bytes: length - 3 in the top 4 bits, distance - 1 in the other 12).
    */
   public static byte[] inflate(int address, ByteBuffer buffer) {
      buffer.position(address);
      byte[] out = new byte[countSignature(buffer, Magic.COMPRESSED_HEADER)];
      int in = address + 4;
      int n = 0;
      while (n < out.length) {
         int flags = buffer.get(in++);
         for (int bit = 0; bit < 8 && n < out.length; ++bit, flags <<= 1) {
            if ((flags & 0x80) == 0) {
               out[n++] = buffer.get(in++);
            } else {
               int high = buffer.get(in++) & 255;
               int low = buffer.get(in++) & 255;
               int from = n - ((high & 15) << 8 | low) - 1;
               for (int k = (high >> 4) + 3; k > 0 && n < out.length; --k) {
                  out[n++] = out[from++];
               }
            }
         }
      }
      return out;
   }
}
