package app.ui;

import com.badlogic.gdx.graphics.Texture;

import java.util.Arrays;

/**
 * owns every page texture added by load and the regions cut from them; dispose releases all of
 * those textures
 */
public final class AtlasBuilder implements Releasable {
   public final ObjectSet textures = new ObjectSet(4);
   public final Extras batch = new Extras();

   public AtlasBuilder() {
   }

   public AtlasBuilder(final String internal) {
      this(Config3.resolver.resolve(internal));
   }

   /**
    * page images are looked up in the pack file's own directory
    */
   public AtlasBuilder(final FileResolver packfile) {
      this(packfile, packfile.parent());
   }

   public AtlasBuilder(final FileResolver packfile, final boolean flip) {
      this(packfile, packfile.parent(), flip);
   }

   /**
    * regions are not flipped unless asked
    */
   public AtlasBuilder(final FileResolver packfile, final FileResolver imagesDir) {
      this(packfile, imagesDir, false);
   }

   public AtlasBuilder(final FileResolver packfile, final FileResolver imagesDir,
      final boolean flip) {
      this(new AtlasData(packfile, imagesDir, flip));
   }

   public AtlasBuilder(final AtlasData data) {
      this.load(data);
   }

   public final void load(final AtlasData data) {
      // grow the texture set so that every page fits without rehashing
      final ObjectSet set = this.textures;
      final int capacity = ObjectSet.tableSize(set.size + data.pages.size, set.loadFactor);
      if (set.keyTable.length < capacity)
         set.resize(capacity);
      final ExtrasIterator pages = data.pages.iterator();
      while (pages.hasNext()) {
         final Page page = (Page) pages.next();
         // a page with no texture gets a blank one of its own size and format; filter and wrap are
         // set on either kind
         if (page.texture == null)
            page.texture = new Texture(page.width, page.height, page.format);
         page.texture.setFilter(page.minFilter, page.magFilter);
         page.texture.setWrap(page.uWrap, page.vWrap);
         // a texture shared by several pages is kept once in the set, so dispose frees it once
         this.textures.add(page.texture);
      }
      this.batch.ensureCapacity(data.regions.size);
      final ExtrasIterator iterator = data.regions.iterator();
      while (iterator.hasNext()) {
         final Region region = (Region) iterator.next();
         final AtlasRegion atlasRegion = new AtlasRegion(
            region.page.texture, region.x, region.y,
            region.rotate ? region.packedWidth : region.packedHeight,
            region.rotate ? region.packedHeight : region.packedWidth);
         atlasRegion.offsetX = region.offsetX;
         atlasRegion.offsetY = region.offsetY;
         atlasRegion.originalWidth = region.originalWidth;
         atlasRegion.originalHeight = region.originalHeight;
         atlasRegion.index = region.index;
         atlasRegion.name = region.name;
         atlasRegion.rotate = region.rotate;
         // splits and pads are the region's own arrays, shared rather than copied
         atlasRegion.splits = region.splits;
         atlasRegion.pads = region.pads;
         // flip is vertical only
         if (region.flip)
            atlasRegion.flip(false, true);
         this.batch.add(atlasRegion);
      }
   }

   @Override
   public final void dispose() {
      final ObjectSetIterator textures = this.textures.iterator();
      while (textures.hasNext())
         ((Texture) textures.next()).dispose();
      // empty the set, shrinking its table back down if it had grown
      final ObjectSet set = this.textures;
      final int capacity = ObjectSet.tableSize(0, set.loadFactor);
      final Object[] keyTable;
      // table already at minimum size: clear it in place, and skip the fill when it is already
      // empty
      if ((keyTable = set.keyTable).length <= capacity) {
         if (set.size != 0) {
            set.size = 0;
            Arrays.fill(keyTable, null);
         }
      } else {
         // a grown table is resized down to the minimum instead of being filled with nulls
         set.size = 0;
         set.resize(capacity);
      }
   }
}
