package app.ui;

/**
 * An event kept in the cell index under its (major, minor) key.
 */
public class CellEvent extends CellContext {
   public CellEvent(int major, int minor) {
      this.major = major;
      this.minor = minor;
   }
}
