package app.ui;

/**
 * A cooldown that the server starts: the time, in epoch seconds, at which it ends.
 */
public final class Cooldown {
   public int expiresAt;
}
