/*
 * Packet that passes 54 to its base class; write adds no bytes, so it has no body.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EmptyMessage extends BasePacket {
    public EmptyMessage() {
        super(54);
    }

    @Override
    public final void write(final ChannelContext context, final ByteBuffer byteBuffer) {
    }
}
