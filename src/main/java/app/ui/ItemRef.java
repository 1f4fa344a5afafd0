package app.ui;

/**
 * A reference to an item by key and index.
 */
public final class ItemRef {
   public final String key;
   public final int index;

   public ItemRef(String key, int index) {
      this.key = key;
      this.index = index;
   }
}
