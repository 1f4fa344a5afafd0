package app.ui;

public final class ScaledScreen extends BaseViewport {
   public final float scale;

   public ScaledScreen() {
      this(new WorldCamera());
   }

   public ScaledScreen(final RenderContext3 main) {
      this.scale = 1f;
      this.setCamera(main);
   }

   @Override
   public final void resize(final int width, final int height) {
      this.setScreenBounds(0, 0, width, height);
      {
         // scale is always 1, so the world matches the screen in pixels, e.g. 800 by 600 gives 800
         // by 600
         this.worldWidth = (float)width * this.scale;
         this.worldHeight = (float)height * this.scale;
         this.apply(true);
      }
   }
}
