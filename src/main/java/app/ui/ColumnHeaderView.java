/*
 * Header cell for one grid column that sizes itself from the grid's size range for that column
 * and, being its own action, reports its column index to the grid when run. A press clears the
 * grid's drag and resize state first, and rendering draws only the background inside a clip.
 */
package app.ui;

public final class ColumnHeaderView extends Frame implements Runnable {
  public final SizeAdapter inputHandler = new SizeAdapter(this);
  public final Grid table;
  public int columnIndex;
  public int prefHeight;
  public int scrollOffset;

  public ColumnHeaderView(final Grid table) {
    this.table = table;
    setAction(this);
  }

  @Override
  public String getRendererName() {
    return "columnheader";
  }

  @Override
  public int getPrefHeight() {
    // A positive prefHeight overrides the computed value.
    if (this.prefHeight > 0) {
      return this.prefHeight;
    }
    // Takes the larger of the column's preferred size (or the grid's default header height when
    // the column has no range) and the frame's own; e.g. 20 and 24 give 24.
    final SizeRange cellDefaults = this.table.getColumnSize(this.columnIndex);
    return Math.max(
        cellDefaults != null ? cellDefaults.preferred : this.table.defaultHeaderHeight,
        super.getPrefHeight());
  }

  @Override
  public int getMinHeight() {
    final SizeRange cellDefaults = this.table.getColumnSize(this.columnIndex);
    return Math.max(cellDefaults != null ? cellDefaults.min : 0, super.getPrefHeight());
  }

  @Override
  public int getMaxHeight() {
    final SizeRange cellDefaults = this.table.getColumnSize(this.columnIndex);
    return (cellDefaults != null) ? cellDefaults.max : 32767;
  }

  @Override
  public void layout() {}

  @Override
  public boolean handleEvent(final InputEvent inputEvent) {
    if (inputEvent.isPressed()) {
      final Grid table = this.table;
      table.dragAnchor = Integer.MIN_VALUE;
      table.dragColumn = -1;
      table.resizeColumn = -1;
    }
    return super.handleEvent(inputEvent);
  }

  @Override
  public void render(final Graphics wi) {
    final Surface surface = wi.surface;
    final int x = this.x;
    final int y = this.y;
    final int width = this.width;
    final int height = this.height;
    final Blend blend;
    (blend = (Blend) surface).pushClip(x, y, width, height);
    try {
      this.drawBackground(background);
    } finally {
      // Popped in finally so a failure while drawing still undoes the clip pushed above.
      blend.popClip();
    }
  }

  @Override
  public void run() {
    this.table.columnClicked(this.columnIndex);
  }
}
