package app.ui;

import com.badlogic.gdx.utils.Array;

/**
 * A list of items that opens a fresh iterator on each request.
 */
public class ItemStore extends Array {
   public final ItemIterator openIterator() {
      return new ItemIterator(this);
   }

   @Override
   public final ItemIterator iterator() {
      return openIterator();
   }
}
