package app.ui;

import java.nio.ByteBuffer;

/**
 * Numeric helpers shared by the hash tables and other callers.
 */
public final class MathUtil {
   public static final Logger2 logger = LoggerFactory.getLogger(MathUtil.class);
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
}
