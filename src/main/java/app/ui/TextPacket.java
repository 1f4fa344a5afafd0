/*
 * Outgoing packet of type 98 whose whole payload is one string written by StringCodec.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TextPacket extends BasePacket {
    public final String text;

    public TextPacket(String text) {
        super(98);
        this.text = text;
    }

    @Override
    public final void write(ChannelContext channel, ByteBuffer buffer) {
        StringCodec.writeString(this.text, buffer);
    }
}
