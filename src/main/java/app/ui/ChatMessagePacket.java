/*
 * Outgoing packet of type 43 carrying an int id followed by a string; write emits them in that
 * order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ChatMessagePacket extends BasePacket {
    public final int packetId;
    public final String name;

    public ChatMessagePacket(final int packetId, final String name) {
        super(43);
        this.packetId = packetId;
        this.name = name;
    }

    @Override
    public final void write(ChannelContext channel, ByteBuffer buffer) {
        buffer.putInt(this.packetId);
        StringCodec.writeString(this.name, buffer);
    }
}
