package app.ui;

import java.util.Random;

/**
 * Holds the generator that a shared random draws from.
 */
public final class RandomWrapper {
   public final Random source;

   public RandomWrapper(Random source) {
      this.source = source;
   }
}
