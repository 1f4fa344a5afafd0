/*
 * Reads a 40-byte record header: two ints, three shorts with the middle one skipped, then 26
 * skipped bytes.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class RecordHeader2 {
    public final int offset;
    public final int size;
    public final short kind;
    public final short count;

    public RecordHeader2(ByteBuffer byteBuffer) {
        this.offset = byteBuffer.getInt();
        this.size = byteBuffer.getInt();
        this.kind = byteBuffer.getShort();
        byteBuffer.getShort();
        this.count = byteBuffer.getShort();
        byteBuffer.get(new byte[26]);
    }
}
