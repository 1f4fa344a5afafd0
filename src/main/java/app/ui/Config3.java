package app.ui;

/**
 * The running client's global parts.
 */
public final class Config3 {
   public static volatile Core current;
   public static OutputConsole console = OutputConsole.INSTANCE;

   private Config3() {
   }
}
