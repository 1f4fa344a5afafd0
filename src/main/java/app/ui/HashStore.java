package app.ui;

import java.util.Arrays;

/**
 * Open-addressing table of keys with linear probing. Slots hold a key, FREE, or REMOVED where a
 * key was taken out; REMOVED keeps probe chains intact. modCount goes up with each insert and down
 * with each removal, so an iterator that removes through the store can follow it.
 */
public class HashStore {
   public static final Object FREE = new Object();
   public static final Object REMOVED = new Object();
   public Object[] keys;
   public int size;
   public int modCount;
   public boolean removing;

   public HashStore(int capacity) {
      keys = new Object[Math.max(4, capacity)];
      Arrays.fill(keys, FREE);
   }

   public static boolean valuesEqual(Object a, Object b) {
      return a == b || a != null && a.equals(b);
   }

   public final int capacity() {
      return keys.length;
   }

   final int home(Object key) {
      return (key == null ? 0 : key.hashCode() & 0x7fffffff) % keys.length;
   }

   /**
    * The slot holding key, or -1.
    */
   public final int index(Object key) {
      for (int i = home(key), n = 0; n < keys.length; i = (i + 1) % keys.length, ++n) {
         Object k = keys[i];
         if (k == FREE) {
            return -1;
         }
         if (k != REMOVED && valuesEqual(k, key)) {
            return i;
         }
      }
      return -1;
   }

   /**
    * The slot for key: its own slot when present, else the first free or removed slot on its
    * probe path. The table grows first when it is three quarters full.
    */
   public final int slotFor(Object key) {
      int found = index(key);
      if (found >= 0) {
         return found;
      }
      if ((size + 1) * 4 > keys.length * 3) {
         rehash(keys.length * 2);
      }
      int i = home(key);
      while (keys[i] != FREE && keys[i] != REMOVED) {
         i = (i + 1) % keys.length;
      }
      keys[i] = key;
      ++size;
      ++modCount;
      return i;
   }

   public void rehash(int capacity) {
      Object[] old = keys;
      keys = new Object[capacity];
      Arrays.fill(keys, FREE);
      for (int j = 0; j < old.length; ++j) {
         if (old[j] != FREE && old[j] != REMOVED) {
            int i = home(old[j]);
            while (keys[i] != FREE) {
               i = (i + 1) % capacity;
            }
            keys[i] = old[j];
            moved(j, i);
         }
      }
   }

   /**
    * Called by rehash for each key that went from slot from of the old table to slot to.
    */
   public void moved(int from, int to) {
   }

   public void removeAt(int index) {
      keys[index] = REMOVED;
      --size;
      --modCount;
   }
}
