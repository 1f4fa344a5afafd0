package app.ui;

import java.nio.ByteBuffer;

public final class ByteMessage extends BasePacket {

    public final byte code;

    public ByteMessage(byte code) {
        // Passes 226 to BasePacket; the body is the single code byte.
        super(226);
        this.code = code;
    }

    @Override
    public final void write(ChannelContext channelContext, ByteBuffer buffer) {
        buffer.put(this.code);
    }
}
