/*
 * Maps non-null object keys to int values in two parallel arrays, using open addressing with
 * linear probing. findSlot is the shared lookup: it returns a key's slot, or minus one minus the
 * empty slot where the key would go. put decodes that result to overwrite or insert, doubling the
 * table through resize once size reaches threshold. mask, moduloShift and threshold are recomputed
 * together whenever capacity changes.
 */
package app.ui;

import java.util.Iterator;

public final class ObjectIntMap implements Iterable {

    public int size;
    public Object[] keys;
    public int[] values;
    public final float loadFactor;
    public int mask;
    public int moduloShift;
    public int threshold;

    public transient MapIterator firstIterator;
    public transient MapIterator secondIterator;

    public ObjectIntMap() {
        this(51, 0.8f);
    }

    public ObjectIntMap(int initialCapacity) {
        this(initialCapacity, 0.8f);
    }

    public ObjectIntMap(int initialCapacity, float loadFactor) {
        // A factor below 1 makes threshold smaller than capacity, so put resizes before the table
        // fills and probing always finds an empty slot.
        if (loadFactor <= 0.0f || loadFactor >= 1.0f) {
            throw new IllegalArgumentException("loadFactor must be > 0 and < 1: " + loadFactor);
        }
        this.loadFactor = loadFactor;
        final int capacity = MathUtil.capacityFor(initialCapacity, loadFactor);
        threshold = (int) (capacity * loadFactor);
        this.mask = capacity - 1;
        // The shift keeps only as many top bits of the 64-bit product as the mask has: capacity 64
        // gives mask 63, 58 leading zeros and indexes 0 to 63. This and the & mask wrap assume a
        // power-of-two capacity.
        this.moduloShift = Long.numberOfLeadingZeros(this.mask);
        keys = new Object[capacity];
        values = new int[capacity];
    }

    public ObjectIntMap(final ObjectIntMap map) {

        this((int) (map.keys.length * map.loadFactor), map.loadFactor);
        // Slots are copied position for position, which keeps probe chains intact only if the new
        // table has the same length as the source's.
        System.arraycopy(map.keys, 0, keys, 0, map.keys.length);
        System.arraycopy(map.values, 0, values, 0, map.values.length);
        size = map.size;
    }

    public int findSlot(final Object key) {
        if (key != null) {
            final Object[] keyTable = this.keys;
            int index = (int) ((key.hashCode() * -7046029254386353131L) >>> moduloShift);
            Object i;
            while ((i = keyTable[index]) != null) {
                if (i.equals(key)) {
                    return index;
                }
                index = (index + 1) & mask;
            }
            // An empty slot at index 5 is returned as -6, so a non-negative result always means
            // the key was found.
            return -(index + 1);
        } else {
            throw new IllegalArgumentException("key cannot be null.");
        }
    }

    public void resize(final int newSize) {
        final int oldCapacity = this.keys.length;
        threshold = (int) (newSize * loadFactor);
        mask = newSize - 1;
        moduloShift = Long.numberOfLeadingZeros(mask);
        Object[] oldKeyTable = keys;
        int[] oldValueTable = values;
        this.keys = new Object[newSize];
        this.values = new int[newSize];
        // Old keys are distinct, so each one goes into the first empty slot of its probe chain
        // without an equality check.
        if (size > 0) {
            for (int i = 0; i < oldCapacity; ++i) {
                final Object k = oldKeyTable[i];
                if (k != null) {
                    final int v = oldValueTable[i];
                    int index = (int) ((k.hashCode() * -7046029254386353131L) >>> moduloShift);
                    while (true) {
                        if (this.keys[index] == null) {
                            this.keys[index] = k;
                            this.values[index] = v;
                            break;
                        }
                        index = (index + 1) & mask;
                    }
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // A plain sum over entries, so maps with the same contents but different slot layouts hash
        // equally.
        int h = size;
        final Object[] keyTable = keys;
        final int[] valueTable = values;
        final int n = keyTable.length;
        for (int i = 0; i < n; ++i) {
            Object k;
            if ((k = keyTable[i]) != null) {
                h += k.hashCode() + valueTable[i];
            }
        }
        return h;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ObjectIntMap)) {
            return false;
        }
        final ObjectIntMap other = (ObjectIntMap) obj;
        if (other.size != size) {
            return false;
        }
        final Object[] keyTable = this.keys;
        final int[] valueTable = this.values;
        final int n = keyTable.length;
        for (int i = 0; i < n; ++i) {
            Object e;
            if ((e = keyTable[i]) != null) {
                final int w = valueTable[i];
                int v;
                final int slot = other.findSlot(e);
                v = (slot >= 0 ? other.values[slot] : 0);
                // A stored 0 and a missing key both give v == 0; the second lookup tells them
                // apart.
                if (v == 0 && other.findSlot(e) < 0) {
                    return false;
                }
                if (v != w) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public String toString() {
        if (size == 0) {
            return "{}";
        }
        final StringBuilder buffer = new StringBuilder(32);
        buffer.append('{');
        final Object[] keyTable = this.keys;
        final int[] valueTable = this.values;
        int i = keyTable.length;
        Object key;
        // Scans from the last slot down. The first entry found is written without a leading comma,
        // and the rest follow with one.
        while (i-- > 0) {
            if ((key = keyTable[i]) != null) {
                buffer.append(key);
                buffer.append('=');
                buffer.append(valueTable[i]);
                break;
            }
        }
        while (i-- > 0) {
            if ((key = keyTable[i]) == null) {
                continue;
            }
            buffer.append(", ");
            buffer.append(key);
            buffer.append('=');
            buffer.append(valueTable[i]);
        }
        buffer.append('}');
        return buffer.toString();
    }

    @Override
    public Iterator iterator() {
        if (firstIterator == null) {
            firstIterator = new MapIterator(this);
            secondIterator = new MapIterator(this);
        }
        // Alternates between the two cached iterators. The one returned is reset and marked valid
        // and the other is marked invalid, so nothing is allocated after the first call.
        if (!firstIterator.valid) {
            firstIterator.reset();
            firstIterator.valid = true;
            secondIterator.valid = false;
            return firstIterator;
        }
        secondIterator.reset();
        secondIterator.valid = true;
        firstIterator.valid = false;
        return secondIterator;
    }

    public void put(final int value, final Object key) {
        int slot;
        if ((slot = findSlot(key)) >= 0) {
            values[slot] = value;
            return;
        }
        slot = -(slot + 1);
        keys[slot] = key;
        values[slot] = value;
        // With capacity 64 and factor 0.8 the threshold is 51, so the 51st distinct key doubles
        // the table to 128.
        if (++size >= threshold) {
            resize(keys.length << 1);
        }
    }
}
