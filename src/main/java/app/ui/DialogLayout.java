/*
 * Panel that lays nodes out in rows: each addItemsToRow call adds the given nodes to both the
 * column group and the row group. rebuildLayout runs the superclass rebuild, then installs a fresh
 * sequential horizontal group and a fresh parallel vertical group.
 */
package app.ui;

public final class DialogLayout extends Filter2 {

    public DialogLayout() {
        this.setStyle("dialoglayout");
        this.setHorizontalGroup(this.newHorizontal());
        this.setVerticalGroup(this.newVertical());
    }

    @Override
    public final String getThemeName() {
        return "rowdialoglayout";
    }

    public final void addItemsToRow(final Node... nodes) {
        // The same nodes go to both axis groups, so each node is placed horizontally and
        // vertically.
        this.columnGroup.add(columnsOf(nodes));
        this.rowGroup.add(rowsOf(nodes));
    }

    @Override
    public final void rebuildLayout() {
        super.rebuildLayout();
        this.setHorizontalGroup(new SequentialLayoutGroup(this));
        this.setVerticalGroup(new ParallelLayoutGroup(this));
    }
}
