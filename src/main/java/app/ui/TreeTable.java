/*
 * Shows a tree model as table rows, keeping an ExpandableNode entry for each tree node it has
 * handled in a chained hash table keyed by node. Each entry's RowIndex stores, per child, that
 * child's visible rows plus one, so prefix sums turn a row into a node path and a node back into a
 * row. setModel must run before rows are read, because it creates the root entry the other methods
 * start from. Column 0 uses two reused editors; other columns use the grid's own editor.
 */
package app.ui;

/**
 * Table whose rows are the visible nodes of a tree model; column 0 shows the tree.
 */
public final class TreeTable extends Grid {
    /**
     * True when assertions are off for this class; the guarded checks below run only when it is
     * false.
     */
    private static final boolean assertionsDisabled = !TreeTable.class.desiredAssertionStatus();
    public final TreeListener treeListener;
    /**
     * Editor returned for column 0 of leaf rows; one instance is reconfigured on every call, so
     * its state belongs to the last cell asked for.
     */
    public final RowEditor leadCellEditor;
    /**
     * Editor returned for column 0 of non-leaf rows; it is also reused, with its style set to the
     * row's entry.
     */
    public final TreeNodeCellRenderer leadRowEditor;

    public TreeModelBase model;
    public ExpandableNode rootNode;
    /**
     * Chained hash buckets of entries, indexed by hash & (length - 1); nodeCount counts entries
     * across all chains and is what grow is given.
     */
    public ExpandableNode[] nodeTable;
    public int nodeCount;

    public TreeTable() {
        this.treeListener = new TreeListener(this);
        this.leadCellEditor = new RowEditor(this);
        this.leadRowEditor = new TreeNodeCellRenderer(this);
        this.nodeTable = new ExpandableNode[64];
        this.nodeCount = 0;
        this.keyActionsEnabled = true;
        ActionMap actions = this.getActionMap();
        // Both actions work on the lead row of the selection and do nothing without a selection or
        // with the lead outside the rows.
        actions.addAction("expandLeadRow", this::expandLeadRow, 1);
        actions.addAction("collapseLeadRow", this::collapseLeadRow, 1);
    }

    /**
     * Finds or creates the lead row's entry, then collapses it.
     */
    private void collapseLeadRow() {
        TableSelection sel;
        int row;
        int rows;
        if ((sel = this.selection) != null && (row = sel.range.leadIndex) >= 0 && row < (rows = this.rowCount)) {
            if (row < 0 || row >= rows) {
                throw new IndexOutOfBoundsException("row");
            }
            TreeNode node = this.getNodeAt(row);
            // A new entry needs its parent's entry, and the assertion requires that parent entry
            // to exist already.
            ExpandableNode exp = (ExpandableNode) HashSlot.find(this.nodeTable, node);
            if (exp == null) {
                ExpandableNode parent = null;
                TreeNode parentNode;
                if ((parentNode = node.getParent()) != null) {
                    parent = (ExpandableNode) HashSlot.find(this.nodeTable, parentNode);
                    if (!assertionsDisabled && parent == null) {
                        throw new AssertionError();
                    }
                }

                exp = new ExpandableNode(this, node, parent);
                // grow receives the count including the new entry; the bucket is computed after it
                // because the array may have been replaced with a different length.
                this.nodeTable = (ExpandableNode[]) HashSlot.grow(this.nodeTable, ++this.nodeCount);
                // The new entry is pushed onto the head of its bucket's chain.
                exp.next = this.nodeTable[exp.hash & this.nodeTable.length - 1];
                this.nodeTable[exp.hash & this.nodeTable.length - 1] = exp;
            }
            exp.setExpanded(false);
        }
    }

    /**
     * Same lookup-or-create as collapseLeadRow, then expands the entry instead.
     */
    private void expandLeadRow() {
        TableSelection sel;
        int row;
        int rows;
        if ((sel = this.selection) != null && (row = sel.range.leadIndex) >= 0 && row < (rows = this.rowCount)) {
            if (row < 0 || row >= rows) {
                throw new IndexOutOfBoundsException("row");
            }
            TreeNode node = this.getNodeAt(row);
            ExpandableNode exp = (ExpandableNode) HashSlot.find(this.nodeTable, node);
            if (exp == null) {
                ExpandableNode parent = null;
                TreeNode parentNode;
                if ((parentNode = node.getParent()) != null) {
                    parent = (ExpandableNode) HashSlot.find(this.nodeTable, parentNode);
                    if (!assertionsDisabled && parent == null) {
                        throw new AssertionError();
                    }
                }

                exp = new ExpandableNode(this, node, parent);
                this.nodeTable = (ExpandableNode[]) HashSlot.grow(this.nodeTable, ++this.nodeCount);
                exp.next = this.nodeTable[exp.hash & this.nodeTable.length - 1];
                this.nodeTable[exp.hash & this.nodeTable.length - 1] = exp;
            }
            exp.setExpanded(true);
        }
    }

    /**
     * Builds an empty table with its editors and key actions, then installs the model.
     */
    public TreeTable(TreeModel model) {
        this();
        this.setModel(model);
    }

    /** Returns whether the node and all of its ancestors are expanded. */
    public static boolean isRootPath(ExpandableNode exp) {
        // Stops at the first collapsed entry or at the root; a collapsed grandparent makes the
        // result false even when the node itself is expanded.
        while (exp.expanded && exp.parentNode != null) {
            exp = exp.parentNode;
        }

        return exp.expanded;
    }

    /**
     * Walks up from an expanded entry, rewriting each ancestor's count for the child on the path,
     * then recomputes rowCount. Returns true if the walk reached the root. Returns false if it
     * stopped at a collapsed entry, in which case the counts above that point keep their old
     * values.
     */
    public final boolean fixCounts(ExpandableNode exp) {
        while(exp.expanded && exp.parentNode != null) {
            ExpandableNode parent = exp.parentNode;
            // The child's position among its parent's children is the slot to rewrite in the
            // parent's RowIndex, whose count the assertion requires to match the parent's child
            // count.
            int index = ((TreeNode)parent.node).indexOfChild((TreeNode)exp.node);
            if(!assertionsDisabled && parent.childIndex.count != ((TreeNode)parent.node).size()) {
                throw new AssertionError();
            }

            RowIndex parentIndex = parent.childIndex;
            int rows;
            // An entry with its own RowIndex reports the total of its visible descendants; without
            // one, its direct child count is used, and leafFlag records whether it has no
            // children.
            if(exp.childIndex != null) {
                rows = exp.childIndex.total();
            } else {
                int size = ((TreeNode)exp.node).size();
                exp.leafFlag = size == 0;
                rows = size;
            }

            // Stores the child's descendants plus one for its own row, so an entry with 3 children
            // becomes 4.
            parentIndex.set(index, rows + 1);
            exp = parent;
        }

        // rowCount is refreshed even when the walk stopped below the root.
        this.rowCount = this.rootNode.childIndex.total();
        return exp.parentNode == null;
    }

    @Override
    public final String getTypeName() {
        return "treetable";
    }

    @Override
    public final void installUi(TreeContext m) {
        super.installUi(m);
        this.registerEditor(this.leadCellEditor);
        this.registerEditor(this.leadRowEditor);
    }

    /** Returns the row of the given node, or -1 if it is not shown. */
    public final int countBefore(TreeNode child) {
        // Each level adds the rows before the child within its parent plus one for the parent's
        // own row. Starting at -1 cancels the +1 added at the model root, which is not a row
        // itself. For a top-level child this leaves just the rows before it.
        int count = -1;

        TreeNode parent = child.getParent();
        TreeNode ancestor = parent;

        while (ancestor != null) {
            ExpandableNode exp = (ExpandableNode) HashSlot.find(this.nodeTable, ancestor);
            // Gives -1 when an ancestor has no entry, the node is not among that ancestor's
            // children, or an ancestor without a RowIndex is collapsed.
            if (exp == null)
                return -1;
            int idx = ancestor.indexOfChild(child);
            if (idx < 0)
                return -1;

            // An expanded entry without a RowIndex gets one here, set up the same way as the
            // root's in setModel, before its prefix sum is read.
            if (exp.childIndex == null) {
                if (!exp.expanded)
                    return -1;
                int size;
                exp.childIndex = new RowIndex(64);
                exp.childIndex.granularity = 1;
                size = ((TreeNode) exp.node).size();
                if (exp.childIndex.values.length < size) {
                    exp.childIndex.values = new int[size];
                }
                exp.childIndex.count = size;
                exp.childIndex.insertRange(0, size);
                exp.childIndex.initRange(0, size);
            }

            // Climbing one level: the ancestor becomes the child whose position is looked up in
            // its own parent.
            count += exp.childIndex.prefixSum(idx) + 1;
            child = ancestor;
            ancestor = ancestor.getParent();
        }

        return count;
    }

    @Override
    public final TreeNode getNodeAt(int row) {
        ExpandableNode exp = this.rootNode;

        // descend until the row falls among the direct children of a node
        while(true) {
            int childIdx, remaining;
            if(exp.childIndex == null) {
                // Without a RowIndex each child is one row, so the child index is the row itself,
                // capped at the last child.
                childIdx = Math.min(((TreeNode)exp.node).size() - 1, row);
                remaining = row - (childIdx + 1);
            } else {
                // indexOf picks the child whose block of rows holds the row, and remaining is the
                // offset inside that child's descendants, -1 meaning the child itself. Example:
                // root counts [1, 4, 1] with row 2 gives child 1 and remaining 2 - (1 + 1) = 0, so
                // the loop descends into child 1 with row 0.
                childIdx = exp.childIndex.indexOf(row);
                remaining = row - (exp.childIndex.prefixSum(childIdx) + 1);
            }

            if(remaining < 0)
                return ((TreeNode)exp.node).getChild(childIdx);

            // Descending requires an entry for that child in children, which the assertion checks.
            if(!assertionsDisabled && exp.children[childIdx] == null) {
                throw new AssertionError();
            }

            exp = exp.children[childIdx];
            row = remaining;
        }
    }

    @Override
    public final Object getValueAt(int row, int column, TreeNode node) {
        // A null node is resolved from the row first.
        if (node == null)
            node = this.getNodeAt(row);
        return node.getValue(column);
    }

    @Override
    public final CellEditor getEditorAt(int row, int cellMarker, TreeNode node) {
        if (node == null) {
            node = this.getNodeAt(row);
        }

        // Only column 0 gets the tree editors; other columns fall through to the grid's editor.
        if (cellMarker == 0) {
            Object val = node.getValue(cellMarker);
            if (node.isLeaf()) {
                RowEditor editor = this.leadCellEditor;
                // Indent starts at -2 and rises once for the node and once for each ancestor, so a
                // node with one ancestor gets 0.
                editor.indent = -2;
                TreeNode it;
                for(it = node; it != null; it = it.getParent()) {
                    ++editor.indent;
                }
                // The inner editor chosen for this column and value receives the value, and the
                // shared leadCellEditor wraps it and is what gets returned.
                CellEditor leafEditor = editor.editors.getEditor(cellMarker, val);
                editor.current = leafEditor;
                if(leafEditor != null) {
                    leafEditor.setValue(val);
                }
                return this.leadCellEditor;
            }

            // Non-leaf rows need the node's entry for expansion state and depth, so it is found or
            // created as in the lead-row actions.
            ExpandableNode exp = (ExpandableNode) HashSlot.find(this.nodeTable, node);
            if(exp == null) {
                ExpandableNode parent = null;
                TreeNode parentNode;
                if((parentNode = node.getParent()) != null) {
                    parent = (ExpandableNode) HashSlot.find(this.nodeTable, parentNode);
                    if(!assertionsDisabled && parent == null) {
                        throw new AssertionError();
                    }
                }

                exp = new ExpandableNode(this, node, parent);
                this.nodeTable = (ExpandableNode[]) HashSlot.grow(this.nodeTable, ++this.nodeCount);
                exp.next = this.nodeTable[exp.hash & this.nodeTable.length - 1];
                this.nodeTable[exp.hash & this.nodeTable.length - 1] = exp;
            }

            TreeNodeCellRenderer renderer = this.leadRowEditor;
            renderer.style = exp;
            CellEditor nodeEditor = renderer.editors.getEditor(cellMarker, val);
            renderer.current = nodeEditor;
            if(nodeEditor != null) {
                nodeEditor.setValue(val);
            }
            // Non-leaf indent comes from the entry's depth rather than from walking parents as the
            // leaf case does.
            renderer.indent = exp.depth;
            return this.leadRowEditor;
        }
        return super.getEditorAt(row, cellMarker, node);
    }

    @Override
    public final Object activateAt(int row, int cellMarker) {
        // Resets the node at the row, when there is one; the result is always null.
        TreeNode node = this.getNodeAt(row);
        if (node != null) {
            node.reset();
        }
        return null;
    }

    /**
     * Unlinks the entry from its bucket chain, then removes each child entry recursively, dropping
     * nodeCount by one per entry removed. The chain walk follows next until it meets the entry, so
     * the entry is expected to be in its bucket.
     */
    public final void removeNode(ExpandableNode exp) {
        if (exp != null) {
            --this.nodeCount;
            HashSlot elem;
            if ((elem = this.nodeTable[exp.hash & this.nodeTable.length - 1]) != exp) {
                while (true) {
                    HashSlot trg;
                    if ((trg = elem.next) == exp) {
                        elem.next = trg.next;
                        break;
                    }
                    elem = trg;
                }
            } else
                this.nodeTable[exp.hash & this.nodeTable.length - 1] = (ExpandableNode) elem.next;
            if (exp.children != null) {
                ExpandableNode[] children;
                int count = (children = exp.children).length;

                for (int i = 0; i < count; ++i) {
                    ExpandableNode child;
                    // Null child slots end the recursive call at its null check without changing
                    // the count.
                    this.removeNode(child = children[i]);
                }
            }

        }
    }

    public final void setModel(TreeModel newModel) {
        // The shared listener is detached from the previous model before switching.
        if (this.model != null) {
            ListenerModel previous = (ListenerModel) this.model;
            previous.listeners = (TreeListener[]) UiNotifier.remove(this.treeListener, previous.listeners);
        }

        this.tableModel = newModel;
        this.model = newModel;
        // Entries for the old model are dropped, and the root entry is the first added to the
        // fresh table.
        this.nodeTable = new ExpandableNode[64];
        this.nodeCount = 0;
        TreeListener listener = this.treeListener;
        newModel.listeners = (TreeListener[]) UiNotifier.add(newModel.listeners, listener, TreeListener.class);
        ExpandableNode exp = new ExpandableNode(this, newModel, null);
        this.nodeTable = (ExpandableNode[]) HashSlot.grow(this.nodeTable, ++this.nodeCount);
        exp.next = this.nodeTable[exp.hash & this.nodeTable.length - 1];
        this.nodeTable[exp.hash & this.nodeTable.length - 1] = exp;
        (this.rootNode = exp).depth = -1;
        exp.expanded = true;
        exp.childIndex = new RowIndex(64);
        exp.childIndex.granularity = 1;
        // The root's RowIndex is sized for the top-level children before they are inserted and
        // initialised, and values grows when there are more than 64.
        int size = ((TreeNode) exp.node).size();
        if (exp.childIndex.values.length < size) {
            exp.childIndex.values = new int[size];
        }
        exp.childIndex.count = size;
        exp.childIndex.insertRange(0, size);
        exp.childIndex.initRange(0, size);
        // rowCount is the root index's total.
        this.rowCount = this.rootNode.childIndex.total();
        this.modelState = 2;
        this.refreshRows();
        this.invalidateLayout();
    }
}
