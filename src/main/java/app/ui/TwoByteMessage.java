/*
 * Outgoing packet, constructed by passing 145 to the base packet; its body is exactly two raw
 * bytes, first then second.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TwoByteMessage extends BasePacket {
    public final byte first;
    public final byte second;

    public TwoByteMessage(byte first, byte second) {
        super(145);

        this.first = first;
        this.second = second;
    }

    @Override
    public final void write(ChannelContext channelContext, ByteBuffer buffer) {
        buffer.put(this.first);
        buffer.put(this.second);
    }
}
