/*
 * Outgoing packet that passes 8 to BasePacket and writes its text as the body through StringCodec.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TextMessage extends BasePacket {

    public final String text;

    public TextMessage(String text) {
        super(8);
        this.text = text;
    }

    @Override
    public final void write(ChannelContext context, ByteBuffer buffer) {
        StringCodec.writeString(text, buffer);
    }
}
