/*
 * Hashes a password with SHA-1 over its UTF-8 bytes and returns the digest hex-encoded by
 * MathUtil.toHex. A null password fails on getBytes. If the algorithm is missing, the failure is
 * logged and rethrown as an Error.
 */
package app.ui;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class PasswordUtil {
  public static final Logger LOG = LoggerFactory.getLogger(PasswordUtil.class);

  public static String hashPassword(String password) {
    try {
      MessageDigest md = MessageDigest.getInstance("SHA-1");
      md.update(password.getBytes(StandardCharsets.UTF_8));
      byte[] data = md.digest();
      return MathUtil.toHex(data);
    } catch (NoSuchAlgorithmException ex) {
      LOG.error("Exception while encoding password");
      throw new Error(ex);
    }
  }
}
