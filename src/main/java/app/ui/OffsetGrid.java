package app.ui;

import java.util.HashMap;

/**
 * Offsets of a layout's cells by column and row; a cell never set has offset 0.
 */
public final class OffsetGrid {
   public final HashMap<Long, Float> offsets = new HashMap<>();

   public final float getOffset(int column, int row) {
      return offsets.getOrDefault(key(column, row), 0f);
   }

   public final void setOffset(int column, int row, float offset) {
      offsets.put(key(column, row), offset);
   }

   private static long key(int column, int row) {
      return (long) column << 32 | row & 0xFFFFFFFFL;
   }
}
