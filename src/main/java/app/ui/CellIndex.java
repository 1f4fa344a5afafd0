/*
 * Immutable wrapper around a single int cell index.
 */
package app.ui;

public final class CellIndex {
    public final int index;

    public CellIndex(int index) {
        this.index = index;
    }
}
