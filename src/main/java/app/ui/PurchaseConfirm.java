/*
 * Runs a purchase check against the profile's coins. With too few coins it shows a dialog that
 * offers the store through OpenStoreAction. Otherwise it asks for confirmation, naming the item
 * and its price, and buys through BuyAction.
 */
package app.ui;

public final class PurchaseConfirm implements Runnable {
  public final ShopPanel panel;
  public final ShopItem item;

  public PurchaseConfirm(ShopPanel panel, ShopItem item) {
    this.panel = panel;
    this.item = item;
  }

  @Override
  public void run() {
    // Coins equal to the price count as enough.
    if (Game.profile.wallet.coins < this.item.price) {
      String title = Strings.get(3011);
      String msg = Strings.get(3012);
      String buttonText = Strings.get(Labels.CONFIRM);
      Canvas.current.showDialog(new ConfirmDialog(title, msg, buttonText, new OpenStoreAction(this), null));
    } else {
      String msg = Strings.format(3005,
              new String[]{item.getDisplayName(), StringJoin.concat(new StringBuilder(), this.item.price, "")});
      Canvas.current.showDialog(new ConfirmDialog(msg, new BuyAction(this), panel));
    }
  }
}
