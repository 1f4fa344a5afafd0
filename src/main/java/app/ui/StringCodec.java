package app.ui;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * The packets' string form: an unsigned short byte count, then the text's UTF-8 bytes. Instances
 * carry the type byte of a handshake frame.
 */
public abstract class StringCodec {
   public final int type;

   public StringCodec(int type) {
      this.type = type;
   }

   public static void writeString(String text, ByteBuffer buffer) {
      byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
      buffer.putShort((short) bytes.length);
      buffer.put(bytes);
   }

   public static String readString(ByteBuffer buffer) {
      return new String(readBytes(buffer), StandardCharsets.UTF_8);
   }

   /**
    * Reads a byte array written as an unsigned short length and the bytes.
    */
   public static byte[] readBytes(ByteBuffer buffer) {
      byte[] bytes = new byte[buffer.getShort() & 0xFFFF];
      buffer.get(bytes);
      return bytes;
   }
}
