package app.ui;

import java.nio.ByteBuffer;

public final class BufferedStream extends BasePacketTask {
    @Override
    public final void readPayload() {
    }

    @Override
    public final void apply() {
    }

    /**
     * Read and apply hooks are empty; construction only passes the connection and payload up.
     */
    public BufferedStream(ChannelContext conn, ByteBuffer payload) {
        super(conn, payload);
    }
}
