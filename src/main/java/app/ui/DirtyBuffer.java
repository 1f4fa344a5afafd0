package app.ui;

public final class DirtyBuffer {

    public final byte[] data;

    public final int[] offsets;

    public final int capacity;

    public DirtyBuffer(int capacity) {
        this.capacity = capacity;
        // Each slot owns 2304 bytes of data.
        this.data = new byte[capacity * 2304];
        this.offsets = new int[capacity];
        this.reset();
    }

    public byte[] getData() {
        return data;
    }

    // Returns how far the last offset moved from its default, then restores all offsets
    public int reset() {
        try {
            return offsets[capacity - 1] - ((capacity - 1) * 2);
        } finally {
            for (int i = 0; i < capacity; i++) {
                offsets[i] = i * 2;
            }
        }
    }
}
