package app.ui;

/**
 * Widgets kept together in one row.
 */
public class NodeGroup extends Group2.Row {
   public NodeGroup(Node[] nodes) {
      for (Node node : nodes) {
         addChild(node);
      }
   }
}
