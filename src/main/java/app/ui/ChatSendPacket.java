/*
 * Outgoing packet that passes 96 to BasePacket and, when written, puts name and then text into the
 * buffer through StringCodec; any reader must decode them in that order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ChatSendPacket extends BasePacket {
    public final String name;
    public final String text;

    public ChatSendPacket(String name, String text) {
        super(96);
        this.name = name;
        this.text = text;
    }

    @Override
    public void write(final ChannelContext ctx, final ByteBuffer buf) {
        StringCodec.writeString(name, buf);
        StringCodec.writeString(text, buf);
    }

}
