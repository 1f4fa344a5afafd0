/*
 * Declares a tree node with indexed values, a parent, indexed children, a child-index lookup and a
 * reset.
 */
package app.ui;

public interface TreeNode {

   Object getValue(int index);

   void reset();

   TreeNode getParent();

   boolean isLeaf();

   int size();

   TreeNode getChild(int index);

   int indexOfChild(TreeNode child);
}
