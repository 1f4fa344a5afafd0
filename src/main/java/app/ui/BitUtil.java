/*
 * Counts bit positions up to the highest set bit: 0 gives 0, 5 gives 3, and any negative value
 * gives 32.
 */
package app.ui;

public abstract class BitUtil {
  public static int bitLength(int value) {
    int result;
    for (result = 0; value != 0; value >>>= 1) {
      ++result;
    }
    return result;
  }
}
