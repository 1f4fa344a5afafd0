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
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RenderTest {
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
      assertEquals(8 / 64f, coin.getU());
      // A rotated region is cut from the page turned: its packed height runs across.
      assertEquals(12, flag.getRegionWidth());
      assertEquals(4, flag.getRegionHeight());
      assertEquals(1, atlas.textures.size);
      atlas.dispose();
      assertEquals(0, atlas.textures.size);
   }

   @Test
   void viewportFitsTheWorldInsideTheScreenWithoutScalingUp() {
      Vec2 fitted = new FitViewport().createShape(800, 600, 400, 600);
      assertEquals(400f, fitted.x);
      assertEquals(300f, fitted.y);
      fitted = new FitViewport().createShape(800, 600, 1600, 1200);
      assertEquals(800f, fitted.x);
      assertEquals(600f, fitted.y);
   }
}
