/*
 * Packet type 161 whose whole body is the text, written to the sink by StringCodec.writeString.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class StringPacket extends BasePacket {
   public final String text;

   public StringPacket(String text) {
      super(161);
      this.text = text;
   }

   @Override
   public final void write(ChannelContext context, ByteBuffer sink) {
      StringCodec.writeString(this.text, sink);
   }
}
