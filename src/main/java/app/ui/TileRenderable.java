/*
 * Reads one tile's record from the asset archive and draws it with the painter, through a decoder
 * built on the palette.
 */
package app.ui;

public final class TileRenderable extends Factory {

  public final short rowIndex;
  public final int colIndex;
  public final FileSource palette;
  public final Painter painter;
  public final Environment assets;

  public TileRenderable(Environment assets, short rowIndex, int colIndex, FileSource palette, Painter picLib) {
    this.assets = assets;
    this.rowIndex = rowIndex;
    this.colIndex = colIndex;
    this.palette = palette;
    this.painter = picLib;
  }

  /**
   * The record index is rowIndex*20+18+colIndex. For example, row 2, column 5 reads record 63. The
   * sum is done in int, so the short row cannot overflow.
   */
  @Override
  public final Content build() {
    // each row holds 20 entries, starting at offset 18
    TextSpec amp = new TextSpec(assets.archive.read(rowIndex * 20 + 18 + colIndex));

    ImageDecoder atlas = new ImageDecoder(palette, true);

    Content key = painter.render(atlas, amp, 0, 96, 96, 0);

    return key;
  }

}
