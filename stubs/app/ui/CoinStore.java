package app.ui;

// Stand-in for the store that sells coins for real money: it takes no payment, so every order comes back unpaid.
public final class CoinStore {
   private CoinStore() {
   }

   public static boolean order(int coins) {
      NetShared.log.info("Store stand-in: order of " + coins + " coins is unpaid");
      return false;
   }
}
