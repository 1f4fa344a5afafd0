/*
 * Yields a Map.Entry for each slot with a non-null key, in slot order; nextIndex always rests on
 * the next occupied slot, or on keys.length once none remain.
 */
package app.ui;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Walks the entries of an ObjectIntMap as key and value pairs.
 */
public final class MapIterator implements Iterator {
   public final ObjectIntMap map;
   public boolean valid;
   public int nextIndex;

   public MapIterator(ObjectIntMap map) {
      this.map = map;
      reset();
   }

   public final void reset() {
      nextIndex = -1;
      findNext();
   }

   final void findNext() {
      Object[] keys = map.keys;
      while (++nextIndex < keys.length && keys[nextIndex] == null) {
      }
   }

   @Override
   public final boolean hasNext() {
      return nextIndex < map.keys.length;
   }

   @Override
   public final Object next() {
      if (!hasNext()) {
         throw new NoSuchElementException();
      }
      // Map.entry rejects null keys and values, so a null in values throws here.
      Map.Entry entry = Map.entry(map.keys[nextIndex], map.values[nextIndex]);
      findNext();
      return entry;
   }
}
