package app.ui;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

/**
 * The game server's long-lived public key, read from server.key in the data folder; without it no
 * server's answer to the hello is trusted.
 */
public final class ConnectionDefaults {
   private ConnectionDefaults() {
   }

   public static PublicKey create() {
      File file = new File(Config3.settings.dataFolder, "server.key");
      try {
         return KeyFactory.getInstance("Ed25519").generatePublic(new X509EncodedKeySpec(Files.readAllBytes(file.toPath())));
      } catch (IOException | GeneralSecurityException e) {
         EncryptedConnection.LOGGER.warn("No server key in " + file);
         return null;
      }
   }
}
