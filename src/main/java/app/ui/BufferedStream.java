package app.ui;

import java.nio.ByteBuffer;

public final class BufferedStream extends BasePacket {
    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    /**
     * Start and stop hooks are empty; construction only passes the connection and payload up.
     */
    public BufferedStream(GameConnection conn, ByteBuffer payload) {
        super(conn, payload);
    }
}
