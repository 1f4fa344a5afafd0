package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.Signature;

/**
 * The initiator's side of the server's answer: checks the offer's signature against the server's
 * known key, agrees the secret, and acknowledges with its own key and the proof of the secret. The
 * cipher is on once the acknowledgement is written.
 */
public final class ResponseHandler extends LoggingRunnableTask {
   public ResponseHandler(int type) {
      super(type);
   }

   @Override
   public final void process() {
      EncryptedConnection connection = (EncryptedConnection) this.connection;
      byte[] offer = readBytes();
      byte[] signature = readBytes();
      try {
         Signature verifier = Signature.getInstance("Ed25519");
         verifier.initVerify(connection.remoteKey);
         verifier.update(offer);
         if (!verifier.verify(signature)) {
            EncryptedConnection.LOGGER.warn("Server key does not match: " + connection);
            connection.close();
            return;
         }
         ByteBuffer server = ByteBuffer.wrap(offer);
         byte[] serverKey = new byte[server.getShort()];
         server.get(serverKey);
         byte[] own = connection.crypto.offer();
         server.get(connection.crypto.nonce);
         connection.crypto.agree(serverKey, true);
         byte[] proof = connection.crypto.confirm();
         ByteBuffer body = ByteBuffer.allocate(own.length + proof.length + 4).order(ByteOrder.LITTLE_ENDIAN);
         body.putShort((short) own.length).put(own).putShort((short) proof.length).put(proof);
         synchronized (connection.lock) {
            connection.flushRequested = true;
            connection.enqueuePacket(new HelloPacket(2, body.array()));
         }
      } catch (GeneralSecurityException | RuntimeException e) {
         EncryptedConnection.LOGGER.warn("Bad server hello: " + connection, e);
         connection.close();
      }
   }
}
