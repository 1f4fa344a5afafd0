/*
 * An outgoing packet built with 134 for its base that carries five shorts. Each short takes two
 * bytes, written in the buffer's byte order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class RectPacket extends BasePacket {
   public final short first;
   public final short second;
   public final short third;
   public final short fourth;
   public final short fifth;
   public RectPacket(short first, short second, short third,
         short fourth, short fifth) {
      super(134);
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
   }
   @Override
   public final void write(final ChannelContext xl, final ByteBuffer byteBuffer) {
      // The write order is the wire order: first through fifth, 2 bytes each, for 10 bytes in all.
      // Any reader must take them in the same sequence.
      byteBuffer.putShort(first);
      byteBuffer.putShort(second);
      byteBuffer.putShort(third);
      byteBuffer.putShort(fourth);
      byteBuffer.putShort(fifth);
   }
}
