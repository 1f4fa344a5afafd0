package app.ui;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The 16-byte MAC that ends each encrypted frame: HMAC-SHA256 over the frame's sequence number and
 * bytes, so a frame replayed or dropped fails the check.
 */
public final class FrameMac {
   public static final int LENGTH = 16;
   public final Mac hmac;
   public long sequence;

   public FrameMac(byte[] key) {
      try {
         hmac = Mac.getInstance("HmacSHA256");
         hmac.init(new SecretKeySpec(key, "HmacSHA256"));
      } catch (GeneralSecurityException e) {
         throw new IllegalStateException(e);
      }
   }

   public int length() {
      return LENGTH;
   }

   /**
    * Writes the MAC of bytes[offset, offset + length) right after them.
    */
   public void update(byte[] bytes, int offset, int length) {
      System.arraycopy(compute(bytes, offset, length), 0, bytes, offset + length, LENGTH);
   }

   /**
    * Checks the MAC that ends bytes[offset, offset + length).
    */
   public boolean verify(byte[] bytes, int offset, int length) {
      if (length < LENGTH) {
         return false;
      }
      byte[] expected = compute(bytes, offset, length - LENGTH);
      byte[] given = java.util.Arrays.copyOfRange(bytes, offset + length - LENGTH, offset + length);
      return MessageDigest.isEqual(expected, given);
   }

   public byte[] compute(byte[] bytes, int offset, int length) {
      long n = sequence++;
      for (int i = 0; i < 8; ++i) {
         hmac.update((byte) (n >>> (i * 8)));
      }
      hmac.update(bytes, offset, length);
      return java.util.Arrays.copyOf(hmac.doFinal(), LENGTH);
   }

   public static byte[] hmac(byte[] key, byte[] data, int length) {
      try {
         Mac hmac = Mac.getInstance("HmacSHA256");
         hmac.init(new SecretKeySpec(key, "HmacSHA256"));
         hmac.update(data, 0, length);
         return hmac.doFinal();
      } catch (GeneralSecurityException e) {
         throw new IllegalStateException(e);
      }
   }
}
