/*
 * Byte-array data source that returns its bytes only for the DEFAULT kind and throws for any other
 * kind; it can also decode those bytes as 16-bit values.
 */
package app.ui;

public final class RawDataBlock extends DataSource {
    public final byte[] data;

    public RawDataBlock(byte[] data) {
        this.data = data;
    }

    @Override
    public final byte[] getBytes(DataKind kind) {
        if (kind == DataKind.DEFAULT) {
            return this.data;
        } else {
            throw new RuntimeException();
        }
    }

    @Override
    public final int[] getShorts(DataKind kind) {
        byte[] bytes;
        int[] values = new int[(bytes = this.getBytes(kind)).length / 2];

        for (int i = 0; i < bytes.length / 2; ++i) {
            // Pairs are little-endian: bytes 0x34 then 0x12 give 0x1234. An odd trailing byte is
            // dropped by the halved length.
            values[i] = unsignedValue((short) ((bytes[i * 2] & 255) | (bytes[i * 2 + 1] & 255) << 8));
        }

        return values;
    }
}
