/*
 * Packet built with 44 for BasePacket that writes its type byte and then its text through
 * StringCodec.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TextPacket2 extends BasePacket {

    public final byte type;
    public final String text;

    public TextPacket2(byte t, String text) {
        super(44);
        this.type = t;
        this.text = text;
    }

    @Override
    public final void write(ChannelContext ctx, ByteBuffer buffer) {
        buffer.put(type);
        StringCodec.writeString(text, buffer);
    }
}
