package app.ui;

/**
 * Open-addressing map of non-null keys to float values.
 */
public class FloatMap extends KeyTable {
   public float[] values = new float[keys.length];
   public float[] oldValues;

   public final void put(Object key, float value) {
      // add may grow the table, so the slot is found before values is read.
      int slot = add(key);
      values[slot] = value;
   }

   public final float get(Object key, float defaultValue) {
      int slot = locate(key);
      return slot < 0 ? defaultValue : values[slot];
   }

   @Override
   public final void resize(int newSize) {
      oldValues = values;
      values = new float[newSize];
      super.resize(newSize);
      oldValues = null;
   }

   @Override
   public final void moved(int from, int to) {
      values[to] = oldValues[from];
   }

   public final MapEntryIterator entries() {
      return new MapEntryIterator(this);
   }
}
