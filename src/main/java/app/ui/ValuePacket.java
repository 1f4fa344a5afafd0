/*
 * Packet built with 17 for BasePacket that writes its type byte and then its value as a four-byte
 * int.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ValuePacket extends BasePacket {

    public final byte type;
    public final int value;

    public ValuePacket(byte t, int value) {
        super(17);
        this.type = t;
        this.value = value;
    }

    @Override
    public final void write(ChannelContext ctx, ByteBuffer buffer) {
        buffer.put(type);
        buffer.putInt(value);
    }
}
