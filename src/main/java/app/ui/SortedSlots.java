/*
 * Holds fixed layer, priority, visible and enabled values plus a TreeMap from int keys to
 * FileResolver entries. Entries therefore iterate in ascending key order. The map field is final,
 * but its contents change through putEntry.
 */
package app.ui;

import java.util.TreeMap;

public final class SortedSlots {

    public final short priority;
    public final boolean visible;
    public final boolean enabled;
    public final byte layer;
    public final TreeMap entries;

    public SortedSlots(final byte layer, final short priority, final boolean visible, final boolean enabled) {
        this.entries = new TreeMap<>();
        this.priority = priority;
        this.visible = visible;
        this.enabled = enabled;
        this.layer = layer;
    }

    public final void putEntry(final FileResolver fileResolver, final int n) {
        // A repeated key replaces the earlier resolver.
        this.entries.put(n, fileResolver);
    }
}
