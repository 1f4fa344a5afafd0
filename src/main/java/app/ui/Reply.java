package app.ui;

/**
 * A reply to a request: whether it succeeded, and its text.
 */
public final class Reply {
   public final boolean ok;
   public final String text;

   public Reply(boolean ok, String text) {
      this.ok = ok;
      this.text = text;
   }
}
