package app.ui;

/**
 * The player's own account data that the screens show: the wallet of coins.
 */
public final class Profile {
   public final Wallet wallet = new Wallet();
}
