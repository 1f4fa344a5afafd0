package app.ui;

/**
 * The coins that the player can spend in the shop.
 */
public final class Wallet {
   public int coins;
}
