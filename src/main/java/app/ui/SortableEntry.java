/*
 * Wraps an ItemInfo so that collections of entries sort by where the item's code sits in
 * ShortTables.itemOrder and display as the item's localized name.
 */
package app.ui;

public final class SortableEntry
        implements Comparable {

    public final ItemInfo source;
    public final int sortKey;

    public SortableEntry(ItemInfo entry) {
        source = entry;
        sortKey = ArrayUtils.indexOf(entry.getCode(), ShortTables.itemOrder);
    }


    @Override
    public final String toString() {
        return Strings.get(source.nameId);
    }

    @Override
    public final int compareTo(Object other) {
        // Ordering uses only sortKey; casting a non-SortableEntry throws ClassCastException.
        SortableEntry otherEntry = (SortableEntry) other;
        return Integer.compare(sortKey, otherEntry.sortKey);
    }
}
