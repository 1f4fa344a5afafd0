package app.ui;

/**
 * A list of items that opens a fresh iterator on each request.
 */
public class ItemStore extends Extras {
   public final ItemIterator openIterator() {
      return new ItemIterator(this);
   }

   @Override
   public final ItemIterator iterator() {
      return openIterator();
   }
}
