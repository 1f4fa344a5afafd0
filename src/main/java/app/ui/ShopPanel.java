package app.ui;

/**
 * The shop's list: a row for each item with its name, its price and a button that asks to buy it.
 */
public class ShopPanel extends Group2 {
   public final ShopItem[] items;
   public final Button[] buyButtons;

   public ShopPanel(ShopItem... items) {
      this.items = items;
      DialogLayout rows = new DialogLayout();
      buyButtons = new Button[items.length];
      for (int i = 0; i < items.length; ++i) {
         ShopItem item = items[i];
         buyButtons[i] = new Button(Integer.toString(item.price));
         buyButtons[i].onClick(new PurchaseConfirm(this, item));
         rows.addItemsToRow(new Hook(item.getDisplayName()), buyButtons[i]);
      }
      setHeader(rows);
   }
}
