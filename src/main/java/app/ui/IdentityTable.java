/*
 * Maps keys to values by reference identity, with linear probing over parallel key and value
 * arrays. A null key slot marks an empty slot. The table doubles whenever an insert would pass
 * half full, so probing always finds an empty slot.
 */
package app.ui;

/**
 * Open-addressing map that compares keys by identity; keySlots and valueSlots hold the entries.
 */
public final class IdentityTable {
   public Object[] keySlots = new Object[16];
   public Object[] valueSlots = new Object[16];
   public int size;

   /**
    * The mask needs a power-of-two length, which doubling from 16 keeps. The probe stops at the
    * key or at the first empty slot.
    */
   final int slotOf(Object key, Object[] slots) {
      int mask = slots.length - 1;
      int i = System.identityHashCode(key) & mask;
      while (slots[i] != null && slots[i] != key) {
         i = i + 1 & mask;
      }
      return i;
   }

   public final Object put(Object key, Object value) {
      // With 16 slots and 8 entries, the next put makes (8+1)*2 = 18 > 16 and doubles the table.
      // This check runs even when the key is already present.
      if ((size + 1) * 2 > keySlots.length) {
         Object[] keys = keySlots;
         Object[] values = valueSlots;
         keySlots = new Object[keys.length * 2];
         valueSlots = new Object[keys.length * 2];
         for (int j = 0; j < keys.length; ++j) {
            if (keys[j] != null) {
               int i = slotOf(keys[j], keySlots);
               keySlots[i] = keys[j];
               valueSlots[i] = values[j];
            }
         }
      }
      int i = slotOf(key, keySlots);
      // Null when the key is new; otherwise the value it replaces.
      Object old = valueSlots[i];
      if (keySlots[i] == null) {
         keySlots[i] = key;
         ++size;
      }
      valueSlots[i] = value;
      return old;
   }

   public final Object get(Object key) {
      int i = slotOf(key, keySlots);
      return keySlots[i] == null ? null : valueSlots[i];
   }

   /**
    * The entry of key, writing through to this table, or null when key is absent.
    */
   public final IdentityMapEntry entry(Object key) {
      int i = slotOf(key, keySlots);
      return keySlots[i] == null ? null : new IdentityMapEntry(this, key, valueSlots[i], i);
   }
}
