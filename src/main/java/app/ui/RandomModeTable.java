package app.ui;

/**
 * Which generator each shared random uses: 1 a seedable one, 2 a secure one. Entry 1 is the
 * primary random, entry 0 the secondary.
 */
public final class RandomModeTable {
   public static final int[] modes = {2, 1};

   private RandomModeTable() {
   }
}
