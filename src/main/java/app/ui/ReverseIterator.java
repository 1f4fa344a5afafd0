/*
 * Iterates a HashStore's key slots from the highest index down to 0, skipping FREE and REMOVED
 * markers. hasNext scans without moving the cursor, while next runs the same scan and stores the
 * found index, which remove then deletes. hasNext, next and remove compare the store's modCount
 * with the expected count and throw ConcurrentModificationException on a mismatch.
 */
package app.ui;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

// Walks the table's slots from the last one down, skipping empty and removed slots.
public class ReverseIterator implements Iterator {
   /**
    * owner is used for modCount checks and removal, while items and source are used to read keys;
    * the constructor sets all three to the same store.
    */
   public final HashStore owner;
   public int expectedMod;
   public int cursor;
   public final HashStore items;
   public final HashStore source;

   public ReverseIterator(HashStore list) {
      this.owner = list;
      this.expectedMod = list.modCount;
      // The cursor starts one past the last slot, so the first scan begins at the top index.
      this.cursor = list.capacity();
      this.items = list;
      this.source = list;
   }

   public Object elementAt(int i) {
      Object result = this.source.keys[i];
      return result == HashStore.FREE || result == HashStore.REMOVED ? null : result;
   }

   public final Object next() {
      return this.fetchPrevious();
   }

   public final boolean hasNext() {
      return this.advanceCheck();
   }

   public final void removeCurrent() {
      if(this.expectedMod == this.owner.modCount) {
         try {
            this.owner.removing = true;
            // removing is set only for the duration of removeAt and is cleared in finally, even if
            // removeAt throws.
            this.owner.removeAt(this.cursor);
         } finally {
            this.owner.removing = false;
         }

         // Because expectedMod drops by one, later calls pass the check only if modCount also
         // dropped by one.
         --this.expectedMod;
      } else {
         throw new ConcurrentModificationException();
      }
   }

   public final void remove() {
      this.removeCurrent();
   }

   public final boolean advanceCheck() {
      if(this.expectedMod != this.owner.modCount) {
         throw new ConcurrentModificationException();
      } else {
         Object[] elements = this.items.keys;
         int index = this.cursor;
         int next;

         Object curr;
         do {
            next = index;
            index--;
         } while(next > 0 && ((curr = elements[index]) == HashStore.FREE || curr == HashStore.REMOVED));

         return index >= 0;
      }
   }

   public final Object fetchPrevious() {
      if(this.expectedMod != this.owner.modCount) {
         throw new ConcurrentModificationException();
      } else {
         Object[] elements = this.items.keys;
         int index = this.cursor;
         int next;

         Object curr;
         do {
            next = index;
            index--;
         } while(next > 0 && ((curr = elements[index]) == HashStore.FREE || curr == HashStore.REMOVED));

         // The cursor is updated even when nothing was found, leaving it at -1.
         this.cursor = index;
         if(index >= 0) {
            return this.elementAt(index);
         } else {
            throw new NoSuchElementException();
         }
      }
   }
}
