package app.ui;

/**
 * A panel laid out by two groups of its children: the column group places them horizontally, the
 * row group vertically. A widget put into a group becomes the panel's child.
 */
public class Filter2 extends Node {
   /** Whether hidden children still take their room. */
   public boolean includeHidden = false;
   public LayoutGroup columnGroup;
   public LayoutGroup rowGroup;

   public Filter2() {
      String theme = getThemeName();
      if (theme != null) {
         setStyle(theme);
      }
      columnGroup = newHorizontal();
      rowGroup = newVertical();
   }

   public final void setHorizontalGroup(LayoutGroup group) {
      columnGroup = group;
   }

   public final void setVerticalGroup(LayoutGroup group) {
      rowGroup = group;
   }

   /**
    * A group for the columns: the rows it holds lie over one another horizontally.
    */
   public final LayoutGroup newHorizontal() {
      return new ParallelLayoutGroup(this);
   }

   /**
    * A group for the rows: they follow one another downward.
    */
   public final LayoutGroup newVertical() {
      return new SequentialLayoutGroup(this);
   }

   /**
    * The nodes side by side, as one row's horizontal group.
    */
   public final LayoutGroup columnsOf(Node... nodes) {
      return itemsOf(new SequentialLayoutGroup(this), nodes);
   }

   /**
    * The nodes sharing one band, as one row's vertical group.
    */
   public final LayoutGroup rowsOf(Node... nodes) {
      return itemsOf(new ParallelLayoutGroup(this), nodes);
   }

   public final LayoutGroup itemsOf(LayoutGroup group, Node... nodes) {
      for (Node node : nodes) {
         if (node.parent != this) {
            addChild(node);
         }
         group.add(new Item(node));
      }
      return group;
   }

   /**
    * Drops every child and starts both groups empty.
    */
   public void rebuildLayout() {
      while (!children.isEmpty()) {
         removeChild(children.get(children.size() - 1));
      }
      columnGroup = newHorizontal();
      rowGroup = newVertical();
   }

   @Override
   public int getMinWidth() {
      return columnGroup.getMinimumSize(0) + 2 * style.padding;
   }

   @Override
   public int getMinHeight() {
      return rowGroup.getMinimumSize(1) + 2 * style.padding;
   }

   @Override
   public int getPrefWidth() {
      return columnGroup.getPreferredSize(0) + 2 * style.padding;
   }

   @Override
   public int getPrefHeight() {
      return rowGroup.getPreferredSize(1) + 2 * style.padding;
   }

   @Override
   public int getMaxWidth() {
      return Math.min(Short.MAX_VALUE, columnGroup.getMaximumSize(0) + 2 * style.padding);
   }

   @Override
   public int getMaxHeight() {
      return Math.min(Short.MAX_VALUE, rowGroup.getMaximumSize(1) + 2 * style.padding);
   }

   @Override
   public void layout() {
      columnGroup.setBounds(0, getInnerX(), getInnerWidth());
      rowGroup.setBounds(1, getInnerY(), getInnerHeight());
   }

   /**
    * A node as a group's item: its sizes on either axis, and its place.
    */
   public static final class Item implements LayoutItem {
      public final Node node;

      public Item(Node node) {
         this.node = node;
      }

      @Override
      public boolean isVisible() {
         return node.visible;
      }

      @Override
      public int getMinimumSize(int axis) {
         return axis == 0 ? node.getMinWidth() : node.getMinHeight();
      }

      @Override
      public int getPreferredSize(int axis) {
         return axis == 0 ? node.getPrefWidth() : node.getPrefHeight();
      }

      @Override
      public int getMaximumSize(int axis) {
         return axis == 0 ? node.getMaxWidth() : node.getMaxHeight();
      }

      @Override
      public void setBounds(int axis, int origin, int size) {
         if (axis == 0) {
            node.setPosition(origin, node.posY);
            node.setSize(size, node.height);
         } else {
            node.setPosition(node.posX, origin);
            node.setSize(node.width, size);
         }
      }
   }
}
