/*
 * Outgoing packet with id 241 that carries one chunk of a buffer: the file id, the buffer's total
 * size, then up to 8000 bytes starting at chunkIndex times 8000.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ChunkPacket extends BasePacket {
    public final long fileId;
    public final ByteBuffer data;
    public final int chunkIndex;

    public ChunkPacket(long fileId, ByteBuffer data, int chunkIndex) {
        super(241);
        this.fileId = fileId;
        this.data = data;
        this.chunkIndex = chunkIndex;
    }

    /** Writes the total size and the chunk's slice of at most 8000 bytes. */
    @Override
    public final void write(ChannelContext context, ByteBuffer buffer) {
        buffer.putLong(this.fileId);
        buffer.putInt(this.data.limit());
        // Example: for a 20000-byte buffer, chunk 2 starts at 16000 and gets min(8000, 4000) =
        // 4000 bytes, while chunks 0 and 1 carry 8000 each; the length always fits the short
        // written next.
        int offset = this.chunkIndex * 8000;
        int length = Math.min(8000, this.data.limit() - this.chunkIndex * 8000);
        buffer.putShort((short) length);
        // Positioning a duplicate leaves the position and limit of data itself untouched.
        buffer.put(((ByteBuffer) this.data.duplicate().position(offset).limit(offset + length)).slice());
    }
}
