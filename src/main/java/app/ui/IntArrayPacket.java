/*
 * Writes a type byte, a one-byte count, then each int, so n values take 2 + 4n bytes.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class IntArrayPacket extends BasePacket {
   public final byte type;
   public final int[] values;

   public IntArrayPacket(byte type, int[] values) {
      super(62);
      this.type = type;
      this.values = values;
   }

   @Override
   public void write(ChannelContext context, ByteBuffer buf) {
      buf.put(this.type);
      // Only the low 8 bits of the length are kept, so 300 values write a count of 44.
      buf.put((byte)this.values.length);

      for (int value : this.values) {
         buf.putInt(value);
      }
   }
}
