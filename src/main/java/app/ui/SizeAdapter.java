/*
 * Column model that forwards sizing queries to a column header view and writes scroll offsets back
 * into it; no method uses the index argument.
 */
package app.ui;

public final class SizeAdapter extends ColumnModel {
    public final ColumnHeaderView owner;

    public SizeAdapter(final ColumnHeaderView owner) {
        this.owner = owner;
    }

    @Override
    public final int getHeight(final int index) {
        final ColumnHeaderView view = this.owner;
        final Grid table = view.table;
        final int headerHeight = view.measureHeader();
        // The height is at least two per row plus one, or the header height if that is larger: 10
        // rows and a 15 header give 21.
        return Math.max(table.rowCount * 2 + 1, headerHeight);
    }

    @Override
    public final int getMinSize(final int index) {
        return this.owner.minHeaderWidth();
    }

    @Override
    public final int getMaxSize(final int index) {
        return this.owner.maxHeaderWidth();
    }

    @Override
    public final void setOffset(final int first, final int second, final int offset) {
        // Only the third argument is stored; first and second are dropped.
        this.owner.scrollOffset = offset;
    }
}
