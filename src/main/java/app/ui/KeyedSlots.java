package app.ui;

/**
 * Open-addressing map of non-null keys to object values.
 */
public class KeyedSlots extends KeyTable {
   public Object[] values = new Object[keys.length];
   public Object[] oldValues;

   public final void put(Object key, Object value) {
      // add may grow the table, so the slot is found before values is read.
      int slot = add(key);
      values[slot] = value;
   }

   public final Object get(Object key) {
      int slot = locate(key);
      return slot < 0 ? null : values[slot];
   }

   @Override
   public final void resize(int newSize) {
      oldValues = values;
      values = new Object[newSize];
      super.resize(newSize);
      oldValues = null;
   }

   @Override
   public final void moved(int from, int to) {
      values[to] = oldValues[from];
   }
}
