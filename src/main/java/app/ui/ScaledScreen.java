/*
 * Viewport whose world size is the screen size times a fixed scale, which the constructors set to
 * 1, so an 800 by 600 window gives an 800 by 600 world.
 */
package app.ui;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.Viewport;

public final class ScaledScreen extends Viewport {
   public final float scale;

   public ScaledScreen() {
      this(new OrthographicCamera());
   }

   public ScaledScreen(final Camera main) {
      this.scale = 1f;
      this.setCamera(main);
   }

   @Override
   public final void update(final int width, final int height, final boolean centerCamera) {
      this.setScreenBounds(0, 0, width, height);
      {
         this.setWorldWidth((float)width * this.scale);
         this.setWorldHeight((float)height * this.scale);
         // Passing true centers the camera whatever centerCamera says.
         this.apply(true);
      }
   }
}
