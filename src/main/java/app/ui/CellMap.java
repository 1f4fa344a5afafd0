package app.ui;

/**
 * A small map from int keys to values by linear probing, which claims a key's slot first
 * (slotOf) and fills it after (putAt).
 */
public final class CellMap {
   public int[] keys = new int[16];
   public Object[] values = new Object[16];
   public boolean[] used = new boolean[16];
   public int size;

   public final Object get(int key) {
      for (int i = key & keys.length - 1; used[i]; i = i + 1 & keys.length - 1) {
         if (keys[i] == key) return values[i];
      }
      return null;
   }

   /**
    * The slot that holds the key, claimed for it when the key is new.
    */
   public final int slotOf(int key) {
      int i = key & keys.length - 1;
      for (; used[i]; i = i + 1 & keys.length - 1) {
         if (keys[i] == key) return i;
      }
      if (2 * (size + 1) > keys.length) {
         int[] oldKeys = keys;
         Object[] oldValues = values;
         boolean[] oldUsed = used;
         keys = new int[oldKeys.length * 2];
         values = new Object[keys.length];
         used = new boolean[keys.length];
         size = 0;
         for (int j = 0; j < oldKeys.length; ++j) {
            if (oldUsed[j]) putAt(slotOf(oldKeys[j]), oldValues[j]);
         }
         return slotOf(key);
      }
      used[i] = true;
      keys[i] = key;
      size++;
      return i;
   }

   public final void putAt(int slot, Object value) {
      values[slot] = value;
   }
}
