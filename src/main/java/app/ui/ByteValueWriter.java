/*
 * Packet holding one byte fixed at construction; write puts exactly that byte into the buffer and
 * nothing else.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ByteValueWriter extends BasePacket {
    public final byte value;

    public ByteValueWriter(byte value) {
        super(16);
        this.value = value;
    }

    @Override
    public final void write(ChannelContext context, ByteBuffer buffer) {
        buffer.put(this.value);
    }
}
