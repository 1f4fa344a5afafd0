/*
 * Reads a four-byte header for the given kind, skipping the first and last bytes and keeping the
 * middle two as flagA and flagB.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class Header2 {

    public final byte kind;
    public byte flagA;
    public byte flagB;

    public Header2(byte kind, ByteBuffer buffer) {
        this.kind = kind;
        buffer.get();
        flagA = buffer.get();
        flagB = buffer.get();
        buffer.get();
    }

    public Header2(byte kind) {
        this.kind = kind;
    }
}
