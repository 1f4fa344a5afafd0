/*
 * Tests the rendering helpers without a GPU: the depth sorters, the atlas builder cutting regions
 * from a page it writes and loads, the fit viewport, and the tile-image loaders that build Pixmaps
 * from palettes, tile pixels and tile maps. Pixmap needs the libGDX natives, so each test that
 * makes one loads them first, and the atlas test also installs mock graphics and a GL proxy. The
 * tiledImage and tiles helpers supply shared palettes and two tiles, so each test's expected
 * pixels can be traced from the bytes it writes.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxNativesLoader;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RenderTest {
   /**
    * Places a renderable at x on the x axis, optionally with a blending attribute, so only its
    * distance and blending differ.
    */
   static Renderable at(float x, boolean blended) {
      Renderable renderable = new Renderable();
      renderable.material = blended ? new Material(new BlendAttribute(true, 1f)) : new Material();
      renderable.worldTransform.setTranslation(x, 0, 0);
      return renderable;
   }

   @Test
   void sorterDrawsOpaqueNearToFarThenBlendedFarToNear() {
      Renderable far = at(5, false), near = at(1, false), blendedFar = at(10, true), blendedNear = at(2, true);
      Array<Renderable> renderables = Array.with(blendedNear, far, blendedFar, near);
      new DepthSorter().sort(new OrthographicCamera(), renderables);
      // Opaque objects at 1 and 5 come first, near to far, then the blended ones at 10 and 2, far
      // to near.
      assertEquals(Array.with(near, far, blendedFar, blendedNear), renderables);
      // Depths that agree to a thousandth tie, and a stable sort keeps their order.
      Renderable a = at(1.0001f, false), b = at(1.0002f, false);
      Array<Renderable> ties = Array.with(b, a);
      new DepthSorter2().sort(new OrthographicCamera(), ties);
      assertEquals(Array.with(b, a), ties);
   }

   @Test
   void atlasCutsItsRegionsFromAPageItLoads(@TempDir Path dir) throws Exception {
      GdxNativesLoader.load();
      Gdx.graphics = new com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics();
      // No GPU here: every GL call does nothing and answers 0.
      Gdx.gl = Gdx.gl20 = (GL20) java.lang.reflect.Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null);
      FileHandle page = new HeadlessFileHandle(new File(dir.toFile(), "page.png"), FileType.Absolute);
      // The page is a blank 64 × 32 RGBA image written as a PNG next to the atlas text.
      PixmapIO.writePNG(page, new Pixmap(64, 32, Pixmap.Format.RGBA8888));
      FileHandle pack = page.sibling("ui.atlas");
      pack.writeString("page.png\nsize: 64, 32\nformat: RGBA8888\nfilter: Nearest, Nearest\nrepeat: none\n"
            + "coin\n  bounds: 8, 0, 16, 8\nflag\n  rotate: true\n  bounds: 0, 8, 4, 12\n", false);
      AtlasBuilder atlas = new AtlasBuilder(pack);
      AtlasRegion coin = (AtlasRegion) atlas.batch.get(0), flag = (AtlasRegion) atlas.batch.get(1);
      assertEquals("coin", coin.name);
      assertEquals(8, coin.getRegionX());
      assertEquals(16, coin.getRegionWidth());
      assertEquals(8, coin.getRegionHeight());
      // The u coordinate is the region's x over the page width: 8 / 64.
      assertEquals(8 / 64f, coin.getU());
      // A rotated region is cut from the page turned: its packed height runs across.
      assertEquals(12, flag.getRegionWidth());
      assertEquals(4, flag.getRegionHeight());
      // The builder holds one texture for its one page, and dispose releases it.
      assertEquals(1, atlas.textures.size);
      atlas.dispose();
      assertEquals(0, atlas.textures.size);
   }

   @Test
   void viewportFitsTheWorldInsideTheScreenWithoutScalingUp() {
      // A world of 800 × 600 shown on 400 × 600 scales by min(400/800, 600/600) = 0.5, giving 400
      // × 300.
      Vec2 fitted = new FitViewport().createShape(800, 600, 400, 600);
      assertEquals(400f, fitted.x);
      assertEquals(300f, fitted.y);
      // On a screen of 1600 × 1200 the scale would be 2, but it is capped at 1, so the size stays
      // 800 × 600.
      fitted = new FitViewport().createShape(800, 600, 1600, 1200);
      assertEquals(800f, fitted.x);
      assertEquals(600f, fitted.y);
   }

   /** A data file holding two 16-colour palettes (at 0 and 32) and, at 64, the given map. */
   static ByteSource tiledImage(byte id, int... map) {
      ByteBuffer data = ByteBuffer.allocate(64 + map.length).order(ByteOrder.LITTLE_ENDIAN);
      // As the pixel checks show, 0x001F comes out red, 0x03E0 green and 0x7C00 blue; these are
      // colours 1 and 2 of the first palette and colour 1 of the second.
      data.putShort(2, (short) 0x001F).putShort(4, (short) 0x03E0).putShort(34, (short) 0x7C00);
      for (int i = 0; i < map.length; ++i) {
         data.put(64 + i, (byte) map[i]);
      }
      return new ByteSource() {
         public ByteBuffer getBuffer() {
            // A duplicate gives each reader its own position, and the order is set again because
            // duplicate returns a big-endian buffer.
            return data.duplicate().order(ByteOrder.LITTLE_ENDIAN);
         }

         public byte getPaletteOffset() {
            return id;
         }
      };
   }

   /** Tile 0 is blank; tile 1's top row starts with colours 1 and 2. */
   static TileDecoder tiles() {
      ByteBuffer pixels = ByteBuffer.allocate(64);
      // With 32 bytes per 4-bit 8 × 8 tile, byte 32 begins tile 1, and 0x21 gives its first two
      // pixels colours 1 and 2.
      pixels.put(32, (byte) 0x21);
      return new TileDecoder(2, 1, 1, Format.SHORT_TILES, pixels);
   }

   @Test
   void mapEntriesPickTilesFlipsAndSwatchesAndAZeroEndsTheMap() {
      GdxNativesLoader.load();
      // Tile 1; tile 1 flipped across; tile 1 in swatch 1; the end; tile 1 never reached.
      Pixmap image = PixmapUtils.loadImage(tiledImage((byte) 101, 1, 0, 1, 4, 1, 16, 0, 0, 1, 0), tiles(), 64, 0, 40, 8);
      assertEquals(0xFF0000FF, image.getPixel(0, 0));
      assertEquals(0x00FF00FF, image.getPixel(1, 0));
      assertEquals(0, image.getPixel(2, 0));
      // The flipped tile spans x 8 to 15, so its colour 1 lands at x 15 and colour 2 at x 14.
      assertEquals(0xFF0000FF, image.getPixel(15, 0));
      assertEquals(0x00FF00FF, image.getPixel(14, 0));
      assertEquals(0x0000FFFF, image.getPixel(16, 0));
      // Nothing is drawn at x 32 because the zero entry ended the map.
      assertEquals(0, image.getPixel(32, 0));
   }

   @Test
   void aCompressedMapIsUnpackedAndItsZeroEntriesAreTiles() {
      GdxNativesLoader.load();
      // 10 bytes: two plain, a copy of 4 from 2 back, four plain: tiles 1, 1, 1, 0, 1.
      int[] packed = {0x10, 10, 0, 0, 0x20, 1, 0, 0x10, 0x01, 0, 0, 1, 0};
      Pixmap image = PixmapUtils.loadImage(tiledImage((byte) 102, packed), tiles(), 64, 0, 40, 8);
      assertEquals(0xFF0000FF, image.getPixel(16, 0));
      // The fourth entry is 0, which here is drawn as blank tile 0 instead of ending the map, so
      // the fifth tile at x 32 still appears.
      assertEquals(0, image.getPixel(24, 0));
      assertEquals(0xFF0000FF, image.getPixel(32, 0));
   }

   @Test
   void aTileMapRowHoldsThirtyTwoTiles() {
      GdxNativesLoader.load();
      // Tiles 0 and 1 as in tiles(), then a map of 21 blank entries (tile 0 flipped) and tile 1.
      int[] data = new int[64 + 44];
      data[32] = 0x21;
      for (int i = 0; i < 21; ++i) {
         data[65 + 2 * i] = 0x04;
      }
      // data[106] is the low byte of entry 21, which becomes tile 1.
      data[106] = 1;
      Pixmap image = new TileMapLoader(2, 128, 64, 1, 0, tiledImage((byte) 103, data)).create();
      // Entry 21 falls in the first row of 32 tiles, so it starts at x = 21 × 8 = 168.
      assertEquals(0x0000FFFF, image.getPixel(168, 0));
   }

   @Test
   void atlasTilesComeFromTheirPointersTurnedByTheShift() {
      GdxNativesLoader.load();
      ByteBuffer data = ByteBuffer.allocate(0x50).order(ByteOrder.LITTLE_ENDIAN);
      // Two pointers (file offsets 0x10 and 0x30 as the cartridge sees them); a tile at each.
      data.putInt(0, 0x08000010).putInt(4, 0x08000030).put(0x10, (byte) 0x01).put(0x34, (byte) 0x10);
      // Colour 1 of this palette is 0x001F, which is red in these checks.
      CellSlice palette = new CellSlice(Format.SHORT_TILES, 0, ByteBuffer.wrap(new byte[] {0, 0, 0x1F, 0}));
      TileAtlas atlas = new TileAtlas(data, 0, palette, 2, 0, 1, 1);
      // One turn puts the last pointer first; four bytes make a row.
      assertEquals(0xFF0000FF, atlas.tiles[0][0].getPixel(1, 1));
      assertEquals(0, atlas.tiles[0][0].getPixel(0, 0));
      // The second tile's first pixel comes from the 0x01 byte at 0x10, the pointer held first in
      // the file.
      assertEquals(0xFF0000FF, atlas.tiles[0][1].getPixel(0, 0));
   }
}
