package app.ui;

/**
 * Byte-order helpers for values stored the other way round.
 */
public final class Endian {
   private Endian() {
   }

   public static int swap(int value) {
      return Integer.reverseBytes(value);
   }
}
