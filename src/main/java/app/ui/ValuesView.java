/*
 * A values view over a ValueMap: contains asks the map, iterator wraps the map in a fresh
 * ValueIterator on each call, and remove scans the map's backing arrays for a match.
 */
package app.ui;

import java.util.Iterator;

public final class ValuesView extends MapView {
    public final ValueMap map;
    public ValuesView(ValueMap map) {
        super(map, 0);
        this.map = map;
    }
    @Override
    public final Iterator iterator() {
        return new ValueIterator(this, map);
    }
    @Override
    public final boolean contains(Object value) {
        return map.containsValue(value);
    }
    @Override
    public final boolean remove(Object o) {
        Object[] values = map.values;
        Object[] keys = map.keys;
        // Scan from the last slot: an occupied slot matches by identity, any set value by equality.
        for (int index = values.length - 1; index >= 0; index--) {
            Object key = keys[index];
            // On the first match found, removal goes through the map's removeAt, and the scan
            // stops, so at most one entry is removed per call.
            if (key != HashStore.FREE && key != HashStore.REMOVED && o == values[index]) {
                map.removeAt(index);
                return true;
            }
            Object value = values[index];
            if (value != null && HashStore.valuesEqual(value, o)) {
                map.removeAt(index);
                return true;
            }
        }
        // With no match, the map is left unchanged and false is returned.
        return false;
    }
}
