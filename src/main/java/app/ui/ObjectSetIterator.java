/*
 * Walks the non-null slots of a KeyTable's keys array in index order and can remove the last key
 * returned. nextIndex marks the slot the next call to next will return, and hasItem says whether
 * one exists. currentIndex holds the slot last returned, or -1 before next and after remove. The
 * iterator is its own Iterable, so iterator() hands back this same state, and advance restarts it.
 */
package app.ui;

import com.badlogic.gdx.utils.GdxRuntimeException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ObjectSetIterator implements Iterable, Iterator {
   public final KeyTable set;
   public int nextIndex;
   public int currentIndex;
   public boolean hasItem;
   public boolean nestingAllowed = true;

   public ObjectSetIterator(KeyTable set) {
      this.set = set;
      this.advance();
   }

   /**
    * Restarts from slot 0 and clears currentIndex, so remove fails until next is called again.
    */
   public void advance() {
      this.currentIndex = -1;
      this.nextIndex = -1;
      Object[] table = this.set.keys;
      int l = table.length;

      while (++this.nextIndex < l) {
         if (table[this.nextIndex] != null) {
            this.hasItem = true;
            return;
         }
      }

      this.hasItem = false;
   }

   @Override
   public void remove() {
      if (this.currentIndex < 0) {
         throw new IllegalStateException("next must be called before remove.");
      } else {
         Object[] table = this.set.keys;
         int mask = this.set.mask;
         int i = this.currentIndex;
         Object key;

         // Shift following keys back so probing chains stay intact.
         for (int next = i + 1 & mask; (key = table[next]) != null; next = next + 1 & mask) {
            // Example with mask 7 and the hole at i = 3: a key at next = 4 whose home slot is 3
            // has distance 1 > 0, so it moves into slot 3 and slot 4 becomes the hole. A key at 4
            // whose home is 4 has distance 0, which is not greater than 7, so it stays.
            int placement = (int)(key.hashCode() * -7046029254386353131L >>> this.set.shift);
            if ((next - placement & mask) > (i - placement & mask)) {
               table[i] = key;
               i = next;
            }
         }

         // The loop stops at the first empty slot, and the final hole is cleared here.
         table[i] = null;
         this.set.size--;
         // A key from further along the chain was shifted into the removed slot, so nextIndex
         // steps back by one.
         if (i != this.currentIndex) {
            this.nextIndex--;
         }

         this.currentIndex = -1;
      }
   }

   @Override
   public boolean hasNext() {
      if (!this.nestingAllowed) {
         throw new GdxRuntimeException("#iterator() cannot be used nested.");
      } else {
         return this.hasItem;
      }
   }

   @Override
   public Object next() {
      if (!this.hasItem) {
         throw new NoSuchElementException();
      } else if (!this.nestingAllowed) {
         throw new GdxRuntimeException("#iterator() cannot be used nested.");
      } else {
         Object[] table = this.set.keys;
         // Returns the slot at nextIndex, then scans ahead to the next non-null slot so hasNext
         // can answer without scanning.
         Object result = table[this.nextIndex];
         this.currentIndex = this.nextIndex;

         int l = table.length;

         while (++this.nextIndex < l) {
            if (table[this.nextIndex] != null) {
               this.hasItem = true;
               return result;
            }
         }

         this.hasItem = false;
         return result;
      }
   }

   @Override
   public Iterator iterator() {
      return this;
   }
}
