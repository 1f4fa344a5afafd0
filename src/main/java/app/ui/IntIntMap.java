/*
 * Maps int keys to int values with open addressing. Keys and values sit in parallel arrays, and a
 * 0 in keys marks an empty slot. Because of that, key 0 is kept apart in nullValue and
 * hasNullValue but still counted in size. A slot is found by multiplying the key by a fixed 64-bit
 * constant and keeping the top bits through shift, then probing linearly with mask. put() doubles
 * the table once size reaches threshold, and iterator() alternates between two cached KeyIterator
 * objects.
 */
package app.ui;

import java.util.Arrays;
import java.util.Iterator;

public final class IntIntMap implements Iterable {

    /**
     * Parallel to values; a 0 here means the slot is empty, so key 0 is never stored in this
     * array.
     */
    public  int[] keys;
    public  int[] values;

    /**
     * Counts the keys in the table plus key 0 when hasNullValue is set.
     */
    public  int size;

    /**
     * Table length minus one; index + 1 & mask wraps probing from the last slot back to slot 0,
     * which relies on the length being a power of two.
     */
    public  int mask;
    /**
     * Number of leading zeros of mask, so the unsigned shift of the 64-bit product keeps just
     * enough top bits. A length of 64 gives mask 63, 58 leading zeros and a 6-bit index from 0 to
     * 63.
     */
    public  int shift;
    /**
     * Size at which put() doubles the table: the table length times loadFactor, truncated.
     */
    public  int threshold;

    /**
     * Value for key 0; it counts only while hasNullValue is true.
     */
    public  int nullValue;
    public  boolean hasNullValue;

    public transient KeyIterator keyViewAlt;

    /**
     * The two reusable iterators handed out in turn by iterator().
     */
    public transient KeyIterator keyView;

    public final float loadFactor;

    public IntIntMap() {
        this(51, 0.8f);
    }

    public IntIntMap(int initialCapacity) {
        this(initialCapacity, 0.8f);
    }

    public IntIntMap(int initialCapacity, float loadFactor) {
        // A load factor of 0 or less, or of 1 or more, throws IllegalArgumentException.
        if (!(loadFactor <= 0.0F) && !(loadFactor >= 1.0F)) {
            this.loadFactor = loadFactor;
            int tableSize = MathUtil.capacityFor(initialCapacity, loadFactor);
            // With a table of 64 and load factor 0.8, the threshold is (int) 51.2 = 51.
            this.threshold = (int)((float)tableSize * loadFactor);
            this.mask = tableSize - 1;
            this.shift = Long.numberOfLeadingZeros((long)this.mask);
            this.keys = new int[tableSize];
            this.values = new int[tableSize];
        } else {
            throw new IllegalArgumentException("loadFactor must be > 0 and < 1: " + loadFactor);
        }
    }

    public IntIntMap(IntIntMap map) {
        // The requested capacity comes from the source's table length and load factor. Both tables
        // are then copied slot for slot, followed by the count and the key-0 entry.
        this((int)((float)map.keys.length * map.loadFactor), map.loadFactor);
        System.arraycopy(map.keys, 0, this.keys, 0, map.keys.length);
        System.arraycopy(map.values, 0, this.values, 0, map.values.length);
        this.size = map.size;
        this.nullValue = map.nullValue;
        this.hasNullValue = map.hasNullValue;
    }

    public final void put(int key, int value) {
        // Key 0 bypasses the table, and size grows only the first time it is set, so overwriting
        // key 0 keeps the count. Storing key 0 never triggers growth.
        if (key == 0) {
            this.nullValue = value;
            if (!this.hasNullValue) {
                this.hasNullValue = true;
                ++this.size;
            }

        } else {
            int[] keyTable = this.keys;
            // multiplicative hash, then linear probing
            int index = (int)((long)key * -7046029254386353131L >>> this.shift);

            // The probe stops at the slot holding key, or at an empty slot. An empty slot is
            // stored as -(index + 1), so even slot 0 gives the negative marker -1.
            while (true) {
                int other;
                if ((other = keyTable[index]) == 0) {
                    index = -(index + 1);
                    break;
                }

                if (other == key) {
                    break;
                }

                index = index + 1 & this.mask;
            }

            // A non-negative index means the key already exists: only its value changes and size
            // stays the same.
            if (index >= 0) {
                this.values[index] = value;
            } else {
                // Turns the marker back into a slot; -4 becomes 3.
                index = -(index + 1);
                keyTable = this.keys;
                keyTable[index] = key;
                this.values[index] = value;
                ++this.size;
                // Growth is checked only after a new key goes in. With length 64 and load factor
                // 0.8 the threshold is 51, so the 51st key doubles the table to 128, and the new
                // threshold is (int) 102.4 = 102.
                if (this.size >= this.threshold) {
                    int newSize = keyTable.length << 1;
                    int oldCapacity = keyTable.length;
                    this.threshold = (int)((float)newSize * this.loadFactor);
                    this.mask = newSize - 1;
                    // mask and shift must be set before rehashing, because each old key's slot is
                    // recomputed from the new values.
                    this.shift = Long.numberOfLeadingZeros((long)this.mask);
                    int[] oldKeys = this.keys;
                    int[] oldValues = this.values;
                    this.keys = new int[newSize];
                    this.values = new int[newSize];
                    // Every non-zero key is placed again in the larger table with the same hash;
                    // key 0 is not in the table and needs no move.
                    if (this.size > 0) {
                        for (int i = 0; i < oldCapacity; ++i) {
                            int oldKey;
                            if ((oldKey = oldKeys[i]) != 0) {
                                int oldValue = oldValues[i];
                                int[] newKeys = this.keys;
                                int slot = (int)((long)oldKey * -7046029254386353131L >>> this.shift);
                                while (true) {
                                    // The new table cannot hold duplicates, so the first empty
                                    // slot is taken without comparing keys.
                                    if (newKeys[slot] == 0) {
                                        newKeys[slot] = oldKey;
                                        this.values[slot] = oldValue;
                                        break;
                                    }

                                    slot = slot + 1 & this.mask;
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    public final int getOrDefault(int key, int defaultValue) {
        // Key 0 returns nullValue when present and defaultValue otherwise.
        if (key == 0) {
            if (this.hasNullValue) {
                defaultValue = this.nullValue;
            }

            return defaultValue;
        } else {
            int[] keyTable = this.keys;
            int index = (int)((long)key * -7046029254386353131L >>> this.shift);
            while (true) {
                int other;
                if ((other = keyTable[index]) == 0) {
                    index = -(index + 1);
                    break;
                }

                if (other == key) {
                    break;
                }

                index = index + 1 & this.mask;
            }

            // A missing key returns defaultValue, so a stored value equal to the default looks the
            // same as absence. For that reason equals() checks presence separately.
            if (index >= 0) {
                defaultValue = this.values[index];
            }

            return defaultValue;
        }
    }

    public final void clear() {
        if (this.size != 0) {
            // Only keys are zeroed: old values stay in their array but cannot be reached, because
            // every slot now reads as empty. nullValue is likewise left but ignored once
            // hasNullValue is false.
            Arrays.fill(this.keys, 0);
            this.size = 0;
            this.hasNullValue = false;
        }
    }

    @Override
    public final int hashCode() {
        // Adds size, the key-0 value and key * 31 + value for each used slot. Addition does not
        // depend on order, so maps with the same entries hash the same whatever their slot layout;
        // overflow simply wraps.
        int hash = this.size;
        if (this.hasNullValue) {
            hash += this.nullValue;
        }

        int[] keyTable;
        int length = (keyTable = this.keys).length;
        int[] valueTable = this.values;

        for (int i = 0; i < length; ++i) {
            int key;
            if ((key = keyTable[i]) != 0) {
                hash = key * 31 + valueTable[i] + hash;
            }
        }

        return hash;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof IntIntMap)) {
            return false;
        } else {
            IntIntMap other;
            // The cheap checks come first: size, whether key 0 is present, and its value.
            if ((other = (IntIntMap)obj).size != this.size) {
                return false;
            } else if (other.hasNullValue != this.hasNullValue) {
                return false;
            } else if (this.hasNullValue && other.nullValue != this.nullValue) {
                return false;
            } else {
                int[] keyTable = this.keys;
                int[] valueTable = this.values;
                int length = keyTable.length;

                for (int i = 0; i < length; ++i) {
                    int key;
                    // Each non-zero key of this map is looked up in other. Since the sizes already
                    // match, finding every key with an equal value proves the two maps hold the
                    // same entries.
                    if ((key = keyTable[i]) != 0) {
                        int otherValue;
                        if ((otherValue = other.getOrDefault(key, 0)) == 0) {
                            // a zero result may be the default, so check that the key is really present
                            if (key != 0) {
                                int[] otherKeys = other.keys;
                                int index = (int)((long)key * -7046029254386353131L >>> other.shift);
                                while (true) {
                                    int otherKey;
                                    if ((otherKey = otherKeys[index]) == 0) {
                                        index = -(index + 1);
                                        break;
                                    }

                                    if (otherKey == key) {
                                        break;
                                    }

                                    index = index + 1 & other.mask;
                                }

                                // A negative marker means the key is absent from other, so the
                                // maps differ.
                                if (index < 0) {
                                    return false;
                                }
                            } else if (!other.hasNullValue) {
                                return false;
                            }
                        }

                        // otherValue is 0 here only when the key really exists in other, so a
                        // stored 0 is compared like any other value.
                        if (otherValue != valueTable[i]) {
                            return false;
                        }
                    }
                }

                return true;
            }
        }
    }

    @Override
    public final String toString() {
        if (this.size == 0) {
            return "[]";
        } else {
            StringBuilder buffer;
            (buffer = new StringBuilder(32)).append('[');
            int[] keyTable = this.keys;
            int[] valueTable = this.values;
            int index = keyTable.length;
            // The first entry is written without a leading comma: key 0 if present, otherwise the
            // first used slot found scanning down from the end of the table. The second loop
            // continues from where that scan stopped, so a map holding key 0 → 5 and one other key
            // 7 → 2 prints [0=5, 7=2].
            if (!this.hasNullValue) {
                while (index-- > 0) {
                    int key;
                    if ((key = keyTable[index]) != 0) {
                        buffer.append(key).append('=').append(valueTable[index]);
                        break;
                    }
                }
            } else {
                buffer.append("0=").append(this.nullValue);
            }

            while (index-- > 0) {
                int key;
                if ((key = keyTable[index]) != 0) {
                    buffer.append(", ").append(key).append('=').append(valueTable[index]);
                }
            }

            buffer.append(']');
            return buffer.toString();
        }
    }

    @Override
    public final Iterator iterator() {
        // Both iterators are created together on the first call and reused after that.
        if (this.keyView == null) {
            this.keyView = new KeyIterator(this);
            this.keyViewAlt = new KeyIterator(this);
        }

        KeyIterator first;
        KeyIterator result;
        // Hands out whichever of the two is not active, resets it and marks the other inactive.
        // Calls 1, 2 and 3 return keyView, keyViewAlt and keyView again, so the third call resets
        // the object the first caller may still hold.
        if (!(first = this.keyView).active) {
            first.reset();
            (result = this.keyView).active = true;
            this.keyViewAlt.active = false;
            return result;
        } else {
            (result = this.keyViewAlt).reset();
            result.active = true;
            this.keyView.active = false;
            return result;
        }
    }
}
