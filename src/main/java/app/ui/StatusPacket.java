/*
 * Packet type 21 whose body is the selected option's one-byte code, the session id as a short,
 * then GameSettings.statusValue as a short, five bytes in all.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class StatusPacket extends BasePacket {
   public StatusPacket() {
      super(21);
   }

   @Override
   public final void write(ChannelContext context, ByteBuffer sink) {
      sink.put(SettingOption.of(GameSettings.selectedOption).code);
      sink.putShort(context.session.id);
      sink.putShort(GameSettings.statusValue);
   }
}
