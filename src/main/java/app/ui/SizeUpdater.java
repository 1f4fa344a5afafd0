package app.ui;

/**
 * Calculates and sets the sizes of entries in the context of a {@link Grid}. */
public final class SizeUpdater extends RowIndex {
    public final Grid graph;

    public SizeUpdater(Grid graph) {
        super();
        this.graph = graph;
    }

    /**
     * Resizes the index entries from start to start + count. Update
     * the preferred sizes as needed.
     */
    @Override
    public final void updateSizes(int start, int count) {
        boolean dirty = this.graph.isDirty();
        if (!dirty) {
            // The minimum widths are used as they are when together they fill the total size.
            int total = 0;
            for (int i = 0; i < count; ++i) {
                // Each width is at least padding * 2 + 1. Padding 3 gives a floor of 7, even for a
                // zero minimum.
                int entryWidth = Math.max(this.graph.padding * 2 + 1, this.graph.columns[start + i].getMinWidth());
                sizes[start + i] = entryWidth;
                total += entryWidth;
            }
            if (total >= this.graph.getTotalSize()) return;
        } else {
            if (!dirty) {
                return;
            }
        }

        // Lay out the column headers over the total size, then take their widths.
        if (this.graph.columns != null) {
            // A throwaway HeaderLayout spreads the column handlers over the total size. The loop
            // below reads the widths this leaves on each column.
            Group2 dummyParent = new Group2();
            HeaderLayout dummyLayout = new HeaderLayout(dummyParent);
            ColumnHeaderView[] columns = this.graph.columns;
            int columnCount = columns.length;

            for (int index = 0; index < columnCount; ++index) {
                ColumnHeaderView columnHeader = columns[index];
                dummyLayout.addHandler(columnHeader.inputHandler);
            }

            dummyLayout.layout(0, 0, this.graph.getTotalSize());
        }

        // The same floor as above is applied to the laid-out widths.
        for (int i = 0; i < count; ++i) {
            int entryWidth = Math.max(this.graph.padding * 2 + 1, this.graph.columns[start + i].width);
            sizes[start + i] = entryWidth;
        }
    }
}
