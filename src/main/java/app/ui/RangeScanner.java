/*
 * Finds where a key falls in a tree of nodes, then walks the entries from there, handing each one
 * whose minor value lies between 0 and maxIndex to a visitor. The walk stops at the first entry
 * whose major passes maxKey. It moves from node to node through each node's prev link.
 */
package app.ui;

public final class RangeScanner {
  public BTreeNode buffer = new BTreeNode(32);
  /**
   * Sets how many levels the descent takes; with 1, the root's children are taken as the entries
   * to scan.
   */
  public int depth = 1;

  public final void traverse(int key, int maxKey, int maxIndex, Visitor visitor) {
    final BTreeNode root = this.buffer;
    CellContext node = root;
    int level = this.depth;
    // An empty root means there is nothing to visit, so the method returns at once.
    if (root.childCount > 0) {
      BTreeNode parent;
      int index;
      CellContext child;
      // Each pass picks a child index in 0..childCount-1, so parent ends as the last searched node
      // and index as the start position.
      do { // descend tree to leaf
        parent = (BTreeNode)node;
        index = parent.binarySearch(key, 0, parent.childCount - 1);
        node = child = parent.children[index];
      } while (--level > 0);

      assert(child != null);

      // check last node in range
      if ((child.major - key == 0 ? child.minor : child.major - key) < 0) return;

      // walk the leaves from the found position onwards
      do {

        // run linearly
        int limit = parent.childCount;
        for (;  index < limit;  ++index) {
          node = child = parent.children[index];
          {
            // Entries are read in order, so one major above maxKey ends the whole walk, not just
            // this node.
            if (child.major > maxKey) return;
            if (child.minor >= 0 && child.minor <= maxIndex)
              visitor.visit(child.major, child.minor, child);
          }
        }
        // Every node after the first is scanned from its first child.
        index = 0;
      } while ((parent = parent.prev) != null);
      return;
    }
  }
}
