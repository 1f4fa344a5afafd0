package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.Signature;

/**
 * The accepting side's answer to a hello: its key offer, signed with its long-lived key so that the
 * initiator knows whom it talks to.
 */
public final class ServerHelloHandler extends LoggingRunnableTask {
   public ServerHelloHandler(int type) {
      super(type);
   }

   @Override
   public final void process() {
      EncryptedConnection connection = (EncryptedConnection) this.connection;
      byte[] offer = connection.crypto.offer();
      try {
         Signature signer = Signature.getInstance("Ed25519");
         signer.initSign(connection.signingKey.getPrivate());
         signer.update(offer);
         byte[] signature = signer.sign();
         ByteBuffer body = ByteBuffer.allocate(offer.length + signature.length + 4).order(ByteOrder.LITTLE_ENDIAN);
         body.putShort((short) offer.length).put(offer).putShort((short) signature.length).put(signature);
         connection.enqueuePacket(new HelloPacket(1, body.array()));
      } catch (GeneralSecurityException e) {
         throw new IllegalStateException(e);
      }
   }
}
