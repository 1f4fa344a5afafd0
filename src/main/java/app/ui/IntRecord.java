/*
 * Writes the stored int, then the long that Registry.lookup returns for it, into the given buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class IntRecord extends BasePacket {
    public final int value;

    public IntRecord(int value) {
        super(4);
        this.value = value;
    }

    @Override
    public final void write(ChannelContext context, ByteBuffer buffer) {
        buffer.putInt(value);
        buffer.putLong(Registry.lookup(value));
    }
}
