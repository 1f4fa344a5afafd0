/*
 * Outgoing packet built with 36 for its base, whose body is the int key followed by the short
 * flags.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class SizedPacket
extends BasePacket {
    public final int key;
    public final short flags;

    public SizedPacket(int key, short flags) {
        super(36);
        this.key = key;
        this.flags = flags;
    }

    @Override
    public final void write(ChannelContext context, ByteBuffer buffer) {
        buffer.putInt(this.key);
        buffer.putShort(this.flags);
    }
}
