package app.ui;

/**
 * One layer of a map: its place among the map's layers, its size in tiles, and per tile its tile
 * id and cell value, both indexed [column][row].
 */
public abstract class MapLayer {
   public short index;
   public short columns;
   public short rows;
   public int[][] tileIds;
   public int[][] cells;

   public abstract boolean hasAlpha();

   public abstract float getAlpha(int column, int row);
}
