package app.ui;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

/**
 * The accepting side's end of the handshake: agrees the secret with the initiator's key, checks
 * its proof and turns the cipher on.
 */
public final class AckHandler extends LoggingRunnableTask {
   public AckHandler(int type) {
      super(type);
   }

   @Override
   public final void process() {
      EncryptedConnection connection = (EncryptedConnection) this.connection;
      ByteBuffer offer = ByteBuffer.wrap(readBytes());
      byte[] proof = readBytes();
      byte[] key = new byte[offer.getShort()];
      offer.get(key);
      try {
         connection.crypto.agree(key, false);
      } catch (GeneralSecurityException e) {
         connection.close();
         return;
      }
      if (!connection.crypto.checkConfirm(proof)) {
         EncryptedConnection.LOGGER.warn("Wrong handshake proof: " + connection);
         connection.close();
         return;
      }
      synchronized (connection.lock) {
         connection.flush();
      }
   }
}
