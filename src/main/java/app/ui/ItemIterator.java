package app.ui;

import com.badlogic.gdx.utils.Array;

/**
 * Iterator over an ItemStore's items in order.
 */
public final class ItemIterator extends Array.ArrayIterator {
   public ItemIterator(ItemStore store) {
      super(store);
   }
}
