package app.ui;

/**
 * Asks the server for one of the item that the purchase confirmed.
 */
public final class BuyAction implements Runnable {
   public final PurchaseConfirm purchase;

   public BuyAction(PurchaseConfirm purchase) {
      this.purchase = purchase;
   }

   @Override
   public void run() {
      Game.session.send(new ItemCountPacket(purchase.item.itemId, (short) 1));
   }
}
