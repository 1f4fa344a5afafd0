package app.ui;

import com.badlogic.gdx.utils.IntArray;

/**
 * Growable int list: libGDX's IntArray, with resize open to callers and removeAt for removal by index.
 */
public class IntList extends IntArray {
   @Override
   public final int[] resize(int newSize) {
      return super.resize(newSize);
   }

   public final int removeAt(int index) {
      return removeIndex(index);
   }
}
