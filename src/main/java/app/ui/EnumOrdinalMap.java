/*
 * Fills a table indexed by TileKind2 ordinal once, at class load, giving six constants the case
 * numbers 1 to 6 in the order listed. Any constant not listed keeps 0, and each assignment sits in
 * its own try, so a NoSuchFieldError skips only that entry.
 */
package app.ui;

/**
 * Maps TileKind2 ordinals to 1-based switch case numbers.
 */
public abstract class EnumOrdinalMap {
   public static final int[] $SwitchMap$TileType = new int[TileKind2.VALUES.clone().length];

   static {
      try {
         $SwitchMap$TileType[TileKind2.CONDUCTIVE.ordinal] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$TileType[TileKind2.HEAVY.ordinal] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$TileType[TileKind2.DEFAULT.ordinal] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$TileType[TileKind2.ORGANIC.ordinal] = 4;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$TileType[TileKind2.FRAGILE.ordinal] = 5;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$TileType[TileKind2.SYNTHETIC.ordinal] = 6;
      } catch (NoSuchFieldError ignored) {
      }
   }
}
