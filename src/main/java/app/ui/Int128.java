/*
 * Holds an immutable unsigned 128-bit number in two longs. Each add or subtract returns a new
 * value, carrying or borrowing between the words. Comparison and equality look at both words.
 */
package app.ui;

import java.io.Serializable;

/**
 * An unsigned 128-bit value held as a high and a low 64-bit word.
 */
public class Int128 implements Serializable, Comparable {
   private static final long serialVersionUID = 1L;
   public final long high;
   public final long low;

   public Int128(long high, long low) {
      this.high = high;
      this.low = low;
   }

   /**
    * Whether the unsigned sum of a and b, which wrapped to sum, carried out of 64 bits.
    */
   public static boolean carries(long a, long b, long sum) {
      // The sign test reads bit 63. It carries when both top bits are set, or when either is set
      // and the sum's is clear.
      return ((a & b) | ((a | b) & ~sum)) < 0L;
   }

   public Int128 add(long amount) {
      // A negative amount is subtracted by its magnitude. With high 1, low 0, adding -1 borrows
      // and gives high 0, low all ones.
      if (amount < 0L) {
         long magnitude = -amount;
         return new Int128(Long.compareUnsigned(low, magnitude) < 0 ? high - 1L : high, low - magnitude);
      }
      long sum = low + amount;
      return new Int128(carries(low, amount, sum) ? high + 1L : high, sum);
   }

   public Int128 subtract(long amount) {
      if (amount < 0L) {
         long magnitude = -amount;
         // Subtracting a negative adds its magnitude, carrying into high as add does.
         long sum = low + magnitude;
         return new Int128(carries(low, magnitude, sum) ? high + 1L : high, sum);
      }
      long difference = low - amount;
      return new Int128(Long.compareUnsigned(low, amount) < 0 ? high - 1L : high, difference);
   }

   public int compare(Int128 other) {
      // Any value sorts above null.
      if (other == null) {
         return 1;
      }
      int result = Long.compareUnsigned(high, other.high);
      return result != 0 ? result : Long.compareUnsigned(low, other.low);
   }

   @Override
   public int compareTo(Object object) {
      return compare((Int128) object);
   }

   @Override
   public int hashCode() {
      return 31 * Long.hashCode(high) + Long.hashCode(low);
   }

   @Override
   public boolean equals(Object obj) {
      return obj != null && obj.getClass() == getClass() && ((Int128) obj).high == high && ((Int128) obj).low == low;
   }

   @Override
   public String toString() {
      // Always 32 hex digits, high word first.
      return String.format("0x%016x%016x", high, low);
   }
}
