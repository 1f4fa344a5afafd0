package app.ui;

/**
 * Open-addressing set of non-null keys with linear probing; a null slot ends a probe. Maps that
 * keep a value beside each key extend it and move their values in moved.
 */
public class KeyTable {
   public Object[] keys;
   public int size;
   public int mask;
   public int shift;
   public int threshold;
   public final float loadFactor;

   public KeyTable() {
      this(51, 0.8f);
   }

   public KeyTable(int initialCapacity, float loadFactor) {
      if (loadFactor <= 0f || loadFactor >= 1f) {
         throw new IllegalArgumentException("loadFactor must be > 0 and < 1: " + loadFactor);
      }
      this.loadFactor = loadFactor;
      int capacity = MathUtil.capacityFor(initialCapacity, loadFactor);
      keys = new Object[capacity];
      setCapacity(capacity);
   }

   final void setCapacity(int capacity) {
      threshold = (int) (capacity * loadFactor);
      mask = capacity - 1;
      shift = Long.numberOfLeadingZeros(mask);
   }

   /**
    * The key's slot, or -(slot + 1) for the empty slot where it would go.
    */
   public final int locate(Object key) {
      if (key == null) {
         throw new IllegalArgumentException("key cannot be null.");
      }
      Object[] table = keys;
      for (int i = MathUtil.place(key, shift);; i = i + 1 & mask) {
         Object other = table[i];
         if (other == null) {
            return -(i + 1);
         }
         if (other.equals(key)) {
            return i;
         }
      }
   }

   public final int indexOf(Object key) {
      int slot = locate(key);
      return slot < 0 ? -1 : slot;
   }

   public final boolean contains(Object key) {
      return locate(key) >= 0;
   }

   /**
    * Adds the key where absent and returns its slot.
    */
   public final int add(Object key) {
      int slot = locate(key);
      if (slot >= 0) {
         return slot;
      }
      slot = -(slot + 1);
      keys[slot] = key;
      if (++size < threshold) {
         return slot;
      }
      resize(keys.length << 1);
      return locate(key);
   }

   public void resize(int newSize) {
      Object[] old = keys;
      keys = new Object[newSize];
      setCapacity(newSize);
      for (int i = 0; i < old.length; ++i) {
         Object key = old[i];
         if (key != null) {
            int slot = MathUtil.place(key, shift);
            while (keys[slot] != null) {
               slot = slot + 1 & mask;
            }
            keys[slot] = key;
            moved(i, slot);
         }
      }
   }

   /**
    * Called by resize for each key that went from slot from of the old table to slot to.
    */
   public void moved(int from, int to) {
   }

   public ObjectSetIterator iterator() {
      return new ObjectSetIterator(this);
   }
}
