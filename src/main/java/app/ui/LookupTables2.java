package app.ui;

/**
 * How pixels of each depth are unpacked: 1 two 4-bit pixels a byte, 2 one pixel a byte.
 */
public final class LookupTables2 {
   public static final int[] bitDepthCase = {1, 2};

   private LookupTables2() {
   }
}
