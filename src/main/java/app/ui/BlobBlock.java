/*
 * Decodes a packet payload into a byte array followed by a count-prefixed array of item pairs,
 * then passes both to the receiver. readPayload must run before apply, because apply hands over
 * the fields that readPayload fills.
 */
package app.ui;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class BlobBlock extends BasePacketTask {
    public byte[] data;
    public ItemPair[] entries;
    private final ByteBuffer source;

    public BlobBlock(ChannelContext channel, ByteBuffer packet) {
        super(channel, packet);
        this.source = packet;
    }

    private int readLength() {
        int length = readInt();
        // Rejects a negative length or one larger than the bytes left in the packet, so a bad
        // count fails before any array is allocated.
        if (length < 0 || length > source.remaining()) {
            throw new BufferUnderflowException();
        }
        return length;
    }

    @Override
    public final void readPayload() {
        data = readBytes(readLength());
        this.entries = new ItemPair[readLength()];
        for (int i = 0; i < this.entries.length; i++) {
            this.entries[i] = readItemPair();
        }
    }

    @Override
    public final void apply() {
        getReceiver().handleBlob(data, this.entries);
    }
}
