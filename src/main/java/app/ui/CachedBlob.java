/*
 * Holds a fixed kind, offset and byte array reference, plus a mutable lastIndex that starts at -1.
 */
package app.ui;

public final class CachedBlob {

    public final short kind;
    public final int offset;
    public final byte[] data;
    public int lastIndex = -1;

    public CachedBlob(short kind, int offset, byte[] arr) {
        this.kind = kind;
        this.offset = offset;
        this.data = arr;
    }

}
