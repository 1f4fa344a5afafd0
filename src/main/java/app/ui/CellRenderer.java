/*
 * Draws one grid cell. The node carried by the context, which must be a CellEvent, is placed under
 * the grid's root and passed with the cell's on-screen rectangle to that cell's FrameRenderer2.
 */
package app.ui;

public final class CellRenderer implements TableRenderer {
    public final Grid view;

    public CellRenderer(Grid grid) {
        this.view = grid;
    }

    @Override // app.ui.TableRenderer
    public final void renderCell(int row, int col, CellContext cellContext) {
        Grid gridView = this.view;
        FrameRenderer2 frameRenderer = (FrameRenderer2) gridView.getRenderer(row, col, null);
        Node data = ((CellEvent) cellContext).node;
        if (data != null) {
            Node root = gridView.root;
            // A node from elsewhere is appended at the end of root; one already under root keeps
            // its place.
            if (data.parent != root) {
                root.insert(root.childCount(), data);
            }
            if (col < 0 || col >= gridView.columnCount) {
                throw new IndexOutOfBoundsException("column");
            }
            int x = gridView.columns.getOffset(col);
            int columnWidth = gridView.getColumnEnd(col) - x;
            int y = gridView.getRowTop(row);
            int rowHeight = gridView.getRowBottom(row) - y;
            // With contentY 100, scrollY 30, paddingTop 4 and row top 20, y is 94. Width and
            // height are end minus start.
            frameRenderer.drawSprite(data, gridView.getContentX() + x, (gridView.getContentY() - gridView.scrollY) + gridView.paddingTop + y, columnWidth, rowHeight);
        }
    }
}
