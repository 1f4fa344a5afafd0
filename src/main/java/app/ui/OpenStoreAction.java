package app.ui;

/**
 * Offers the coins that a purchase lacks from the store for real money; once they are paid for,
 * the purchase is asked again.
 */
public final class OpenStoreAction implements Runnable {
   public final PurchaseConfirm purchase;

   public OpenStoreAction(PurchaseConfirm purchase) {
      this.purchase = purchase;
   }

   @Override
   public void run() {
      Wallet wallet = Game.profile.wallet;
      int shortfall = purchase.item.price - wallet.coins;
      if (CoinStore.order(shortfall)) {
         wallet.coins += shortfall;
         purchase.run();
      }
   }
}
