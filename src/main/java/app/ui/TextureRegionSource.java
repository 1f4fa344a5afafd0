/*
 * Factory whose create returns region 0 of the fixed page from the atlas's sheet, fetched through
 * getRegion on every call.
 */
package app.ui;

public final class TextureRegionSource extends Factory {

  public final AtlasHolder atlas;
  public final int pageIndex;

  public TextureRegionSource(final AtlasHolder spriteSourceProvider, final int pageIndex) {
    this.atlas = spriteSourceProvider;
    this.pageIndex = pageIndex;
  }

  @Override
  public final Content create() {
    return this.atlas.sheet.getRegion(pageIndex, 0);
  }
}
