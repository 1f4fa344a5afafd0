/*
 * Immutable pair of a tile kind and a short offset.
 */
package app.ui;

public final class PositionedItem {
  public final TileKind2 item;
  public final short offset;

  public PositionedItem(TileKind2 item, short offset) {
    this.item = item;
    this.offset = offset;
  }
}
