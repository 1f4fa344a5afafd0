/*
 * Returns value % (upper - lower) + base; for example (10, 2, 19, 1) gives 19 % 8 + 1 = 4.
 */
package app.ui;

public abstract class WrapIndex {
   public static int wrapIndex(int upper, int lower, int value, int base) {
      return value % (upper - lower) + base;
   }
}
