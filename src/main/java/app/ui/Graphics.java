package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * What the widgets draw with in a frame: the batch, with y growing downward from the window's top
 * as the widgets place themselves, libGDX's default font and a white pixel for solid fills.
 */
public final class Graphics {
   public static Graphics current;
   public final SpriteBatch batch = new SpriteBatch();
   public final BitmapFont font = new BitmapFont(true);
   public final OrthographicCamera camera = new OrthographicCamera();
   /**
    * The window's viewport: one world unit a pixel, over the whole window.
    */
   public final ScaledScreen viewport = new ScaledScreen(camera);
   public final TextureRegion white;
   /** How many frames have been painted. */
   public long frame;

   public Graphics() {
      camera.setToOrtho(true);
      Pixmap pixel = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
      pixel.setColor(Color.WHITE);
      pixel.fill();
      white = new TextureRegion(new Texture(pixel));
      pixel.dispose();
   }

   public final void resize(int width, int height) {
      viewport.update(width, height, true);
      batch.setProjectionMatrix(camera.combined);
   }

   /**
    * Paints the root and everything under it.
    */
   public final void paint(Node root) {
      frame++;
      batch.begin();
      root.paint(this);
      batch.end();
   }
}
