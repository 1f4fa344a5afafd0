/*
 * Parallel arrays map int keys to short values by shared index and are searched linearly; isReady
 * always returns false.
 */
package app.ui;

public abstract class ShortLookupTable extends Effect3 implements Initializer {

    public final int[] keys;
    public final short[] values;
    public final byte key;

    public ShortLookupTable(byte key, int[] keys, short[] values) {
        this.key = key;
        this.keys = keys;
        this.values = values;
        // Mismatched lengths throw after the fields are set; a null array throws
        // NullPointerException here.
        if (keys.length != values.length) {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    /**
     * Returns the value of the first matching key, so later duplicates are never read; an absent
     * key gives -1, which cannot be told apart from a stored -1.
     */
    public final short valueFor(int lookupKey) {
        for (int i = 0; i < this.keys.length; i++) {
            if (lookupKey == this.keys[i]) {
                return this.values[i];
            }
        }
        return -1;
    }

    public final boolean containsKey(int aKey) {
        for (int i = 0; i < this.keys.length; i++) {
            if (aKey == this.keys[i]) {
                return i > -1;
            }
        }
        return false;
    }
}
