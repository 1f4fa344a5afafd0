/*
 * Pairs an integer code with a comparator. ALL holds DEFAULT (code 0, OrderComparator) and code 1
 * with NameComparator2, so each index in ALL equals that entry's code.
 */
package app.ui;

import java.util.Comparator;

public final class SortMode {
   public static final SortMode DEFAULT = new SortMode(0, OrderComparator.INSTANCE);
   public static final SortMode[] ALL;
   public final int code;
   public final Comparator comparator;

   public SortMode(int code, Comparator comparator) {
      this.code = code;
      this.comparator = comparator;
   }

   static {
      ALL = new SortMode[]{DEFAULT, new SortMode(1, new NameComparator2())};
   }
}
