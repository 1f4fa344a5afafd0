/*
 * Wraps a KeyedSlots map. addAll copies each non-null key and its value from another holder's raw
 * slot arrays through put.
 */
package app.ui;

public final class MapHolder {
    public final KeyedSlots entries = new KeyedSlots();

    public final void addAll(MapHolder mapHolder) {
        KeyedSlots keyedSlots = this.entries;
        KeyedSlots keyedSlots2 = mapHolder.entries;
        int i = keyedSlots2.size;
        // Sized for both maps together: if keys overlap, put replaces them, so the final size can
        // be smaller than this estimate.
        int capacity = MathUtil.capacityFor(keyedSlots.size + i, keyedSlots.loadFactor);
        if (keyedSlots.keys.length < capacity) {
            keyedSlots.resize(capacity);
        }
        Object[] objArr = keyedSlots2.keys;
        Object[] objArr2 = keyedSlots2.values;
        for (int i2 = 0; i2 < objArr.length; i2++) {
            Object obj = objArr[i2];
            if (obj != null) {
                keyedSlots.put(obj, objArr2[i2]);
            }
        }
    }
}
