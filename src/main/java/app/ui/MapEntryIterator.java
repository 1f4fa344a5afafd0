/*
 * Walks a FloatMap's open-addressed key and value arrays, where a null key marks an empty slot,
 * and returns each occupied slot through one reused MutableEntry. nextIndex points at the next
 * occupied slot or past the end, found by a forward scan; currentIndex is the slot last returned,
 * or -1. iterator() returns this object, so reset() is the way to start another pass.
 */
package app.ui;

import com.badlogic.gdx.utils.GdxRuntimeException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class MapEntryIterator implements Iterable, Iterator {
   /**
    * Overwritten by each next(), so callers must copy key and value before advancing.
    */
   public final MutableEntry result;
   public final FloatMap map;
   public int nextIndex;
   public int currentIndex;
   public boolean nestingAllowed = true;
   public boolean hasMore;

   public MapEntryIterator(FloatMap map) {
      this.map = map;
      this.reset();
      this.result = new MutableEntry();
   }

   @Override
   public final boolean hasNext() {
      if( nestingAllowed )
      {
         return hasMore;
      }
      else
      {
         throw new GdxRuntimeException("#iterator() cannot be used nested.");
      }
   }

   @Override
   public final Iterator iterator() {
      return this;
   }

   @Override
   public final Object next() {
      if( hasMore )
      {
         if( nestingAllowed )
         {
            Object[] keys = map.keys;
            result.key = keys[nextIndex];
            result.value = map.values[nextIndex];
            currentIndex = nextIndex;

            int len = keys.length;
            do
            {
               // Scans forward past empty slots; reaching the end clears hasMore.
               nextIndex++;
               if( nextIndex >= len )
               {
                  break;
               }
            }
            while( keys[nextIndex] == null );
            hasMore = nextIndex < len;

            return result;
         }
         else
         {
            throw new GdxRuntimeException("#iterator() cannot be used nested.");
         }
      }
      else
      {
         throw new NoSuchElementException();
      }
   }

   public final void removeCurrent() {
      int index = currentIndex;
      if( index < 0 )
      {
         throw new IllegalStateException("next must be called before remove.");
      }
      else
      {
         Object[] keys = map.keys;
         float[] values = map.values;
         int mask = map.mask;
         Object key;
         // Shift following entries back so linear probing still finds them.
         for( int next = index + 1 & mask; (key = keys[next]) != null; next = next + 1 & mask )
         {
            // Fibonacci hashing, same placement as the map uses.
            int placement = (int) (key.hashCode() * -7046029254386353131L >>> map.shift);
            // Moves the entry into the hole only if the hole lies on its probe path: mask 7, hole
            // 2, entry in slot 3 placed at 1 gives 2 > 1 and moves; placed at 3 gives 0 > 7, so it
            // stays.
            if( (next - placement & mask) > (index - placement & mask) )
            {
               keys[index] = key;
               values[index] = values[next];
               index = next;
            }
         }

         keys[index] = null;
         map.size--;
         if( index != currentIndex )
         {
            nextIndex--;
         }

         // Reset so a second remove without an intervening next throws.
         currentIndex = -1;
      }
   }

   public final void reset() {
      currentIndex = -1;
      nextIndex = -1;
      Object[] keys = map.keys;
      int len = keys.length;
      do
      {
         // An empty map leaves hasMore false.
         nextIndex++;
         if( nextIndex >= len )
         {
            hasMore = false;
            return;
         }
      }
      while( keys[nextIndex] == null );

      hasMore = true;
   }

   @Override
   public final void remove() {
      this.removeCurrent();
   }

}
