/*
 * Tile-kind holder whose kind is always FRAGILE, passed to the superclass constructor.
 */
package app.ui;

public final class DefaultWrapper extends TileKindHolder {
   public DefaultWrapper() {
      super(TileKind2.FRAGILE);
   }
}
