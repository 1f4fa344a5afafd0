package app.ui;

/**
 * What every piece of tile data reports: how many entries it holds, none unless it says so.
 */
public abstract class TileBase {
   public byte getCount() {
      return 0;
   }
}
