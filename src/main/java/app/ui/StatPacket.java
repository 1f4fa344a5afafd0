/*
 * An outgoing packet built with 13 passed to its base; it writes an int value and two bytes, six
 * bytes in all.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class StatPacket extends BasePacket {
    public final int value;
    public final byte channel;
    public final byte level;

    public StatPacket(byte channel, byte level, int value) {
        super(13);
        this.value = value;
        this.channel = channel;
        this.level = level;
    }

    @Override
    public final void write(ChannelContext context, ByteBuffer buffer) {
        // The write order is value, then channel, then level, which differs from the constructor's
        // parameter order; readers must follow this order.
        buffer.putInt(this.value);
        buffer.put(this.channel);
        buffer.put(this.level);
    }
}
