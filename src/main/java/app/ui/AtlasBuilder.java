/*
 * Turns parsed texture atlas data into live page textures and AtlasRegion objects, and keeps both
 * for later use and disposal. Every constructor that takes arguments ends in load, which runs two
 * passes. The page pass creates or configures each page texture and records it in textures. The
 * region pass then builds an AtlasRegion on its page's texture and appends it to batch. Pages must
 * come first because each region reads region.page.texture, which the page pass fills in; dispose
 * later frees every texture that was gathered.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Page;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Region;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectSet;
import com.badlogic.gdx.utils.ObjectSet.ObjectSetIterator;

import java.util.Iterator;

public final class AtlasBuilder implements Disposable {
   /**
    * Being a set, this holds each page texture once, and dispose frees exactly these.
    */
   public final ObjectSet textures = new ObjectSet(4);
   /**
    * AtlasRegions in the order the data lists its regions; load only appends, so calling it twice
    * on one builder accumulates regions from both atlases.
    */
   public final Array batch = new Array();

   public AtlasBuilder() {
   }

   public AtlasBuilder(final String internal) {
      this(Gdx.files.internal(internal));
   }

   public AtlasBuilder(final FileHandle packfile) {
      this(packfile, packfile.parent());
   }

   public AtlasBuilder(final FileHandle packfile, final boolean flip) {
      this(packfile, packfile.parent(), flip);
   }

   public AtlasBuilder(final FileHandle packfile, final FileHandle imagesDir) {
      this(packfile, imagesDir, false);
   }

   public AtlasBuilder(final FileHandle packfile, final FileHandle imagesDir,
      final boolean flip) {
      // When not given, imagesDir is the pack file's parent directory and flip defaults to false.
      this(new TextureAtlasData(packfile, imagesDir, flip));
   }

   public AtlasBuilder(final TextureAtlasData data) {
      this.load(data);
   }

   public final void load(final TextureAtlasData data) {
      // grow the texture set so that every page fits without rehashing
      final ObjectSet set = this.textures;
      set.ensureCapacity(data.getPages().size);
      final Iterator<Page> pages = data.getPages().iterator();
      while (pages.hasNext()) {
         final Page page = (Page) pages.next();
         // A texture is created only when the data has none for this page, sized from the page's
         // width and height; filter and wrap are then applied in either case.
         if (page.texture == null)
            page.texture = new Texture((int) page.width, (int) page.height, page.format);
         page.texture.setFilter(page.minFilter, page.magFilter);
         page.texture.setWrap(page.uWrap, page.vWrap);
         this.textures.add(page.texture);
      }
      this.batch.ensureCapacity(data.getRegions().size);
      final Iterator<Region> iterator = data.getRegions().iterator();
      while (iterator.hasNext()) {
         final Region region = (Region) iterator.next();
         // For a rotated region the stored width and height are swapped, because the packed
         // rectangle lies turned on the page: a 20 by 40 region marked rotate is cut out as 40 by
         // 20 pixels.
         final AtlasRegion atlasRegion = new AtlasRegion(
            region.page.texture, region.left, region.top,
            region.rotate ? region.height : region.width,
            region.rotate ? region.width : region.height);
         atlasRegion.offsetX = region.offsetX;
         atlasRegion.offsetY = region.offsetY;
         atlasRegion.originalWidth = region.originalWidth;
         atlasRegion.originalHeight = region.originalHeight;
         atlasRegion.index = region.index;
         atlasRegion.name = region.name;
         atlasRegion.rotate = region.rotate;
         // the region's named values (splits, pads ...) are its own arrays, shared rather than
         // copied
         atlasRegion.names = region.names;
         atlasRegion.values = region.values;
         // The vertical flip is applied only after construction and only to regions whose data
         // asks for it.
         if (region.flip)
            atlasRegion.flip(false, true);
         this.batch.add(atlasRegion);
      }
   }

   @Override
   public final void dispose() {
      // Once these textures are disposed, the regions still held in batch point at freed textures.
      final ObjectSetIterator textures = this.textures.iterator();
      while (textures.hasNext())
         ((Texture) textures.next()).dispose();
      // empty the set, shrinking its table back down if it had grown
      this.textures.clear(0);
   }
}
