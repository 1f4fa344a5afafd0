/*
 * Yields key 0 first when the map's hasNullValue flag is set, then each nonzero key in map.keys in
 * slot order, boxed as Integer; nextIndex is -1 while key 0 is still pending.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the keys of an IntIntMap; key 0 is kept outside the table and comes first.
 */
public final class KeyIterator implements Iterator {
   public final IntIntMap map;
   public boolean active;
   public int nextIndex;
   public int currentIndex;
   public boolean hasNext;

   public KeyIterator(IntIntMap map) {
      this.map = map;
      reset();
   }

   public final KeyIterator reset() {
      // currentIndex -2 means nothing has been returned yet; next sets it to the returned key's
      // slot, or to -1 for key 0.
      currentIndex = -2;
      nextIndex = -1;
      if (map.hasNullValue) {
         hasNext = true;
      } else {
         findNext();
      }
      return this;
   }

   final void findNext() {
      int[] keys = map.keys;
      // Scanning starts one past nextIndex, so from -1 it begins at slot 0.
      for (int n = keys.length; ++nextIndex < n;) {
         if (keys[nextIndex] != 0) {
            hasNext = true;
            return;
         }
      }
      hasNext = false;
   }

   @Override
   public final boolean hasNext() {
      return hasNext;
   }

   @Override
   public final Object next() {
      if (!hasNext) {
         throw new NoSuchElementException();
      }
      int key = nextIndex == -1 ? 0 : map.keys[nextIndex];
      currentIndex = nextIndex;
      findNext();
      return key;
   }
}
