package app.ui;

import java.io.ByteArrayOutputStream;

public final class ByteCapturingStream extends ByteArrayOutputStream {
   public ByteCapturingStream(int initialCapacity) {
      super(initialCapacity);
   }

   // Hands out the internal buffer without copying when it is exactly full.
   @Override
   public synchronized byte[] toByteArray() {
      // Returns the stream's own buf when it is exactly full. After reset(), new writes overwrite
      // that returned array. With capacity 16, sixteen bytes share the array; ten give a 10-byte
      // copy.
      return this.count == this.buf.length ? this.buf : super.toByteArray();
   }
}
