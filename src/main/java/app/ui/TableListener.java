/*
 * Abstract callback set for a table: selection, selectability, and insert, remove, update, reset,
 * change and move notifications by offset and count. It holds two index fields that start at -1.
 */
package app.ui;

public abstract class TableListener {
    /** -1 when unset */
    public int currentIndex = -1;
    /** -1 when unset */
    public int lastIndex = -1;

    public abstract void onSelect(int index, int x);

    public abstract boolean isSelectable(int index);

    public abstract void onInserted(int offset, int count);

    public abstract void onRemoved(int offset, int count);

    public abstract void onRangeUpdated(int offset, int count);

    public abstract void onReset();

    public abstract void onChanged(int offset, int count);

    public abstract void onMoved(int from, int to);
}
