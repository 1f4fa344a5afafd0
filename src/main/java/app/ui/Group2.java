package app.ui;

/**
 * A panel with a header row at its top and a footer row at its bottom; each row lines its
 * children up from left to right.
 */
public class Group2 extends Node {
   public Node header;
   public Node footer;

   public Node headerRow() {
      return new Row();
   }

   public Node footerRow() {
      return new Row();
   }

   public void setHeader(Node row) {
      if (header != null) {
         removeChild(header);
      }
      header = row;
      addChild(row);
   }

   public void setFooter(Node row) {
      if (footer != null) {
         removeChild(footer);
      }
      footer = row;
      addChild(row);
   }

   @Override
   public int getPrefWidth() {
      int rows = Math.max(header == null ? 0 : header.getPrefWidth(), footer == null ? 0 : footer.getPrefWidth());
      return rows + 2 * style.padding;
   }

   @Override
   public int getPrefHeight() {
      return (header == null ? 0 : header.getPrefHeight()) + (footer == null ? 0 : footer.getPrefHeight()) + 2 * style.padding;
   }

   @Override
   public void layout() {
      if (header != null) {
         header.setPosition(getInnerX(), getInnerY());
         header.setSize(getInnerWidth(), header.getPrefHeight());
      }
      if (footer != null) {
         int rowHeight = footer.getPrefHeight();
         footer.setPosition(getInnerX(), getInnerY() + getInnerHeight() - rowHeight);
         footer.setSize(getInnerWidth(), rowHeight);
      }
   }

   /**
    * A row: its children side by side, each as wide as it prefers and as high as the row.
    */
   public static class Row extends Node {
      @Override
      public int getPrefWidth() {
         int sum = 2 * style.padding;
         for (Node child : children) {
            sum += child.getPrefWidth();
         }
         return sum;
      }

      @Override
      public int getPrefHeight() {
         int max = 0;
         for (Node child : children) {
            max = Math.max(max, child.getPrefHeight());
         }
         return max + 2 * style.padding;
      }

      @Override
      public void layout() {
         int x = getInnerX();
         for (Node child : children) {
            child.setPosition(x, getInnerY());
            child.setSize(child.getPrefWidth(), getInnerHeight());
            x += child.width;
         }
      }
   }
}
