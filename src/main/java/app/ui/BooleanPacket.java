/*
 * The flag is written as the whole packet body, one byte: 1 for true and 0 for false. The packet
 * id 106 is passed to the base class.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Packet 106 carrying a single boolean flag.
 */
public final class BooleanPacket extends BasePacket {
    /**
     * Флаг.
     */
    public final boolean flag;

    /**
     * Конструктор.
     */
    public BooleanPacket(boolean flag) {
        super(106);
        this.flag = flag;
    }

    @Override
	public final void write(ChannelContext channelContext, ByteBuffer byteBuffer) {
        byteBuffer.put(flag ? (byte)1 : (byte)0);
    }
}
