/*
 * Immutable grid position: a column, a row and whether that cell is selected.
 */
package app.ui;

public final class Cell {

   public final int column;
   public final boolean selected;
   public final int row;

   public Cell(int column, int row, boolean selected) {
      this.column = column;
      this.selected = selected;
      this.row = row;
   }
}
