package app.ui;

/**
 * A map from long keys to values, by open addressing with linear probing. Key 0 marks an empty
 * slot, so the value of key 0 is kept apart (hasZeroKey, zeroValue).
 */
public final class LongKeyMap {
   public long[] keys = new long[16];
   public Object[] values = new Object[16];
   public int size;
   public boolean hasZeroKey;
   public Object zeroValue;

   public final int slotOf(long key) {
      return (int) (key ^ key >>> 32) * 0x9E3779B9 >>> 16 & keys.length - 1;
   }

   /**
    * The slot that holds the key, or -1.
    */
   public final int locate(long key) {
      for (int i = slotOf(key);; i = i + 1 & keys.length - 1) {
         if (keys[i] == key) return i;
         if (keys[i] == 0) return -1;
      }
   }

   public final Object get(long key) {
      if (key == 0) return hasZeroKey ? zeroValue : null;
      int slot = locate(key);
      return slot < 0 ? null : values[slot];
   }

   public final void put(long key, Object value) {
      if (key == 0) {
         if (!hasZeroKey) size++;
         hasZeroKey = true;
         zeroValue = value;
         return;
      }
      int slot = locate(key);
      if (slot >= 0) {
         values[slot] = value;
         return;
      }
      if (++size * 4 > keys.length * 3) grow();
      int i = slotOf(key);
      while (keys[i] != 0) i = i + 1 & keys.length - 1;
      keys[i] = key;
      values[i] = value;
   }

   public final Object remove(long key) {
      if (key == 0) {
         if (!hasZeroKey) return null;
         Object old = zeroValue;
         hasZeroKey = false;
         zeroValue = null;
         size--;
         return old;
      }
      int slot = locate(key);
      if (slot < 0) return null;
      Object old = values[slot];
      size--;
      // The entries after it in its probe run move back, so that no lookup stops early.
      int mask = keys.length - 1;
      for (int next = slot + 1 & mask; keys[next] != 0; next = next + 1 & mask) {
         int home = slotOf(keys[next]);
         if ((next - home & mask) >= (next - slot & mask)) {
            keys[slot] = keys[next];
            values[slot] = values[next];
            slot = next;
         }
      }
      keys[slot] = 0;
      values[slot] = null;
      return old;
   }

   private void grow() {
      long[] oldKeys = keys;
      Object[] oldValues = values;
      keys = new long[oldKeys.length * 2];
      values = new Object[oldKeys.length * 2];
      for (int i = 0; i < oldKeys.length; i++) {
         if (oldKeys[i] == 0) continue;
         int j = slotOf(oldKeys[i]);
         while (keys[j] != 0) j = j + 1 & keys.length - 1;
         keys[j] = oldKeys[i];
         values[j] = oldValues[i];
      }
   }
}
