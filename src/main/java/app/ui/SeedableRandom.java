package app.ui;

import java.util.Random;

/**
 * A generator whose state is kept per thread, each thread seeded apart by ThreadSeedSource.
 */
public final class SeedableRandom extends Random {
   private static final long serialVersionUID = 1L;
   public static final ThreadSeedSource seeds = new ThreadSeedSource();

   @Override
   protected final int next(int bits) {
      return ((SeedState) seeds.get()).next(bits);
   }
}
