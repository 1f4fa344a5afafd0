package app.ui;

import java.nio.ByteBuffer;

/**
 * A frame of the hello handshake: the type byte (0 hello, 1 the server's answer, 2 the
 * initiator's acknowledgement) and its body, sent before any cipher is set up.
 */
public final class HelloPacket extends PayloadReader {
   public final byte[] body;

   public HelloPacket() {
      this(0, new byte[0]);
   }

   public HelloPacket(int type, byte[] body) {
      super(type);
      this.body = body;
   }

   @Override
   public final void readPayload(ByteBuffer buffer) {
      buffer.put(body);
   }
}
