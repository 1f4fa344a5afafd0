package app.ui;

/**
 * An item that the shop sells: its item id, the text id of its name and its price in coins.
 */
public final class ShopItem {
   public final int itemId;
   public final int nameId;
   public final int price;

   public ShopItem(int itemId, int nameId, int price) {
      this.itemId = itemId;
      this.nameId = nameId;
      this.price = price;
   }

   public String getDisplayName() {
      return Strings.get(nameId);
   }
}
