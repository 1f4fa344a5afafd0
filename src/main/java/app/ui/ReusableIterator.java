/*
 * Walks an ItemArray by index from position up to the array's size at each call, so elements added
 * or removed during the walk are seen.
 */
package app.ui;

import com.badlogic.gdx.utils.GdxRuntimeException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator over an ItemArray that can be rewound by setting position to 0 and reused.
 */
public final class ReusableIterator implements Iterator {
   public final ItemArray array;
   public final boolean allowRemove;
   public int position;
   public boolean inUse = true;

   public ReusableIterator(ItemArray array, boolean allowRemove) {
      this.array = array;
      this.allowRemove = allowRemove;
   }

   @Override
   public final boolean hasNext() {
      return position < array.size;
   }

   @Override
   public final Object next() {
      if (position >= array.size) {
         throw new NoSuchElementException(String.valueOf(position));
      }
      return array.get(position++);
   }

   @Override
   public final void remove() {
      if (!allowRemove) {
         throw new GdxRuntimeException("Remove not allowed.");
      }
      // Stepping back first removes the element that next just returned and leaves position on the
      // one that shifts into its slot: after index 2 is returned, position is 3, index 2 goes, and
      // the walk resumes at 2.
      array.removeIndex(--position);
   }
}
