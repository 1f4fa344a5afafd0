package app.ui;

import java.nio.ByteBuffer;

/**
 * A task that reads a received frame from its buffer and runs against the connection that got it.
 */
public abstract class BinaryReader implements Runnable {
   public final int id;
   public ByteBuffer buffer;
   public Request connection;

   public BinaryReader(int id) {
      this.id = id;
   }

   public BinaryReader(ByteBuffer buffer, int id) {
      this(id);
      this.buffer = buffer;
   }

   public final void bind(Request connection) {
      this.connection = connection;
   }

   /**
    * Whether the frame holds what process reads.
    */
   public boolean canRun() {
      return buffer != null;
   }

   public void process() {
   }

   public final String readString() {
      return StringCodec.readString(buffer);
   }

   public final byte[] readBytes() {
      return StringCodec.readBytes(buffer);
   }
}
