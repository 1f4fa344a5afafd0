/*
 * Removes a visited CellEvent's group from the grid's slots. Nothing happens when the event has no
 * group or the group is not in the slots.
 */
package app.ui;

public final class ItemRemovalHandler implements Visitor {
    public final Grid game;

    public ItemRemovalHandler(Grid grid) {
        this.game = grid;
    }

    @Override
    public final void visit(int i, int i2, TreeNode treeNode) {
        Group group;
        Grid grid;
        int index;
        if ((group = ((CellEvent) treeNode).group) != null && (index = (grid = this.game).slots.indexOf(group)) >= 0) {
            grid.slots.removeAt(index);
        }
    }
}
