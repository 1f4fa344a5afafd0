/*
 * A list cell factory for one-column rows 20 pixels high, styled rowButton. create returns null,
 * so the factory builds no cells itself. bind keeps the last Toggle passed in, and getWidget
 * returns that Toggle for every node.
 */
package app.ui;

public final class RowButtonFactory implements ListCellFactory {
   public Toggle button;

   public RowButtonFactory() {
   }

   @Override
   public String getStyleName() {
      return "rowButton";
   }

   @Override
   public int getColumns() {
      return 1;
   }

   @Override
   public int getRowHeight() {
      return 20;
   }

   @Override
   public void configure(MouseEvent event) {
   }

   @Override
   public Node create(int x, int y, int width, int height, boolean selected) {
      return null;
   }

   @Override
   public void place(Node node, int x, int y, int width, int height) {
      // Position, size and preferred size are all set before invalidate, so the next layout pass
      // uses the new bounds.
      node.setPosition(x, y);
      node.resize(width, height);
      node.setPreferredSize(width, height);
      node.invalidate();
   }

   @Override
   public Node getWidget(Node node) {
      return this.button;
   }

   @Override
   public void bind(Object value) {
      // A value that isn't a Toggle leaves the earlier button in place.
      if (value instanceof Toggle) {
         this.button = (Toggle)value;
         this.button.setStyle("rowButton");
      }
   }
}
