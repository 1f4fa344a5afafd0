package app.ui;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A connection's cipher state. The hello handshake agrees an X25519 secret, from which each
 * direction gets its AES-CTR stream and its HMAC key; the label keeps the keys of different
 * connection kinds apart.
 */
public class CryptoContext {
   public static final Logger LOG = LoggerFactory.getLogger(CryptoContext.class);
   public static final int NONCE_LENGTH = 16;
   public final byte label;
   public KeyPair ephemeral;
   public byte[] nonce;
   public Cipher encryptor;
   public Cipher decryptor;
   /** Checks the MAC of incoming frames. */
   public FrameMac mac;
   /** Appends the MAC of outgoing frames. */
   public FrameMac checksum;
   public boolean needsReset = false;
   public byte[] confirmKey;

   public CryptoContext(byte label) {
      this.label = label;
   }

   /**
    * Makes this side's key pair and nonce; returns the public key's encoding followed by the
    * nonce.
    */
   public final byte[] offer() {
      try {
         ephemeral = KeyPairGenerator.getInstance("X25519").generateKeyPair();
         nonce = new byte[NONCE_LENGTH];
         new SecureRandom().nextBytes(nonce);
         byte[] key = ephemeral.getPublic().getEncoded();
         return ByteBuffer.allocate(key.length + 2 + NONCE_LENGTH).putShort((short) key.length).put(key).put(nonce).array();
      } catch (GeneralSecurityException e) {
         throw new IllegalStateException(e);
      }
   }

   /**
    * Agrees the secret with the peer's public key and sets up both directions; the initiator
    * sends on the first stream and receives on the second.
    */
   public final void agree(byte[] peerKey, boolean initiator) throws GeneralSecurityException {
      KeyAgreement agreement = KeyAgreement.getInstance("X25519");
      agreement.init(ephemeral.getPrivate());
      agreement.doPhase(KeyFactory.getInstance("X25519").generatePublic(new X509EncodedKeySpec(peerKey)), true);
      byte[] secret = agreement.generateSecret();
      byte[] first = derive(secret, 1);
      byte[] second = derive(secret, 2);
      encryptor = stream(initiator ? first : second, Cipher.ENCRYPT_MODE);
      decryptor = stream(initiator ? second : first, Cipher.DECRYPT_MODE);
      checksum = new FrameMac(Arrays.copyOfRange(initiator ? first : second, 32, 64));
      mac = new FrameMac(Arrays.copyOfRange(initiator ? second : first, 32, 64));
      confirmKey = derive(secret, 3);
   }

   /**
    * Proof that this side holds the agreed secret.
    */
   public final byte[] confirm() {
      return FrameMac.hmac(confirmKey, nonce, nonce.length);
   }

   public final boolean checkConfirm(byte[] proof) {
      return MessageDigest.isEqual(confirm(), proof);
   }

   /**
    * Drops any input that the outgoing MAC holds, so the next frame's MAC starts fresh.
    */
   public void reset() {
      checksum.hmac.reset();
   }

   public final byte[] derive(byte[] secret, int part) {
      byte[] info = ByteBuffer.allocate(nonce.length + 2).put(nonce).put(label).put((byte) part).array();
      byte[] a = FrameMac.hmac(secret, info, info.length);
      info[info.length - 1] += 16;
      byte[] b = FrameMac.hmac(secret, info, info.length);
      byte[] key = Arrays.copyOf(a, 64);
      System.arraycopy(b, 0, key, 32, 32);
      return key;
   }

   public static Cipher stream(byte[] key, int mode) throws GeneralSecurityException {
      Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
      cipher.init(mode, new SecretKeySpec(key, 0, 16, "AES"), new IvParameterSpec(Arrays.copyOfRange(key, 16, 32)));
      return cipher;
   }
}
