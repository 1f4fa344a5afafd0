/*
 * Abstract base whose constructor hands context, then buffer, to BasePacketTask.
 */
package app.ui;

import java.nio.ByteBuffer;

public abstract class BufferedPacket extends BasePacketTask {
    public BufferedPacket(ByteBuffer buffer, ChannelContext context) {
        super(context, buffer);
    }
}
