/*
 * Walks a ValueMap's slot arrays in index order, skipping FREE and REMOVED keys, and returns the
 * value stored beside each occupied key. Because advance leaves next on an occupied slot or at
 * keys.length, hasNext only needs a bound check. next throws if modCount differs from the count it
 * holds. remove deletes through removeAt and then reads modCount again, so its own removal is not
 * taken as an outside change.
 */
package app.ui;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the values of a ValueMap's occupied slots; remove takes out the last one returned.
 */
public final class ValueIterator implements Iterator {
   public final MapView view;
   public final ValueMap map;
   public int expectedMod;
   public int next = -1;
   public int last = -1;

   public ValueIterator(MapView view, ValueMap map) {
      this.view = view;
      this.map = map;
      this.expectedMod = map.modCount;
      advance();
   }

   /**
    * The scan starts at next + 1, so from the starting -1 the first slot checked is 0.
    */
   final void advance() {
      Object[] keys = map.keys;
      do {
         ++next;
      } while (next < keys.length && (keys[next] == HashStore.FREE || keys[next] == HashStore.REMOVED));
   }

   @Override
   public final boolean hasNext() {
      return next < map.keys.length;
   }

   @Override
   public final Object next() {
      if (expectedMod != map.modCount) {
         throw new ConcurrentModificationException();
      }
      if (!hasNext()) {
         throw new NoSuchElementException();
      }
      last = next;
      advance();
      return map.values[last];
   }

   @Override
   public final void remove() {
      if (last < 0) {
         throw new IllegalStateException();
      }
      map.removeAt(last);
      last = -1;
      expectedMod = map.modCount;
   }
}
