package app.ui;

/**
 * A thread's random seed, stepped by a linear congruential generator.
 */
public final class SeedState {
   public long seed;

   public SeedState(long seed) {
      this.seed = (seed ^ 0x5DEECE66DL) & ((1L << 48) - 1);
   }

   public final int next(int bits) {
      seed = seed * 0x5DEECE66DL + 0xBL & ((1L << 48) - 1);
      return (int) (seed >>> 48 - bits);
   }
}
