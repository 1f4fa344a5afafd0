package app.ui;

/**
 * An entry or node of the cell index, sorted by major, then minor.
 */
public abstract class CellContext {
   public int major;
   public int minor;
}
