/*
 * Keeps values in an array parallel to the HashStore's keys, so a key's slot index also finds its
 * value. put and get use the store's slot lookups. removeAt nulls the value before the store frees
 * the slot. rehash keeps the old value array in oldValues while the store's rehash runs, and moved
 * copies each value across from it.
 */
package app.ui;

/**
 * A HashStore that keeps a value beside each key.
 */
public class ValueMap extends HashStore {
   public Object[] values;
   public Object[] oldValues;

   public ValueMap(int capacity) {
      super(capacity);
      values = new Object[keys.length];
   }

   public final Object put(Object key, Object value) {
      int slot = slotFor(key);
      // A slot new to this key holds null, because removeAt clears values, so put then returns
      // null.
      Object old = values[slot];
      values[slot] = value;
      return old;
   }

   public final Object get(Object key) {
      int slot = index(key);
      return slot < 0 ? null : values[slot];
   }

   public final boolean containsValue(Object value) {
      for (int i = 0; i < keys.length; ++i) {
         if (keys[i] != FREE && keys[i] != REMOVED && valuesEqual(values[i], value)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final void rehash(int capacity) {
      oldValues = values;
      values = new Object[capacity];
      super.rehash(capacity);
      oldValues = null;
   }

   @Override
   public final void moved(int from, int to) {
      values[to] = oldValues[from];
   }

   @Override
   public final void removeAt(int index) {
      values[index] = null;
      super.removeAt(index);
   }

   public final ValuesView values() {
      return new ValuesView(this);
   }
}
