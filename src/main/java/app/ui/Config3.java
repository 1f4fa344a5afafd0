/*
 * Static globals the client shares: the current core, the output console, the settings and the
 * file resolvers.
 */
package app.ui;

/**
 * The running client's global parts.
 */
public final class Config3 {
   public static volatile Core current;
   public static OutputConsole console = OutputConsole.INSTANCE;
   public static final ClientSettings settings = new ClientSettings();
   public static final FileResolvers resolver = new FileResolvers();

   private Config3() {
   }
}
