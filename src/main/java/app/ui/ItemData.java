package app.ui;

/**
 * Data of an item that its shaders read; kept under KEY in an item's info.
 */
public final class ItemData {
   public static final String KEY = "itemData";
   public final Pool pool;

   public ItemData(Pool pool) {
      this.pool = pool;
   }
}
