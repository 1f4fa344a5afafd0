package app.ui;

/**
 * The proxy login of the client, from its settings.
 */
public final class ProxySettings {
   public static final String password = Config3.settings.proxyPassword;

   private ProxySettings() {
   }
}
