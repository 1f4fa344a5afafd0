package app.ui;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * The client's core: main opens the window through the LWJGL3 backend, and every frame runs the
 * client's loop.
 */
public final class Core extends ApplicationAdapter {
   public static Core instance;
   public static final MainLoop loop = new MainLoop();

   public static void main(String[] args) {
      Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
      config.setWindowedMode(1280, 720);
      new Lwjgl3Application(new Core(), config);
   }

   @Override
   public final void create() {
      instance = this;
   }

   @Override
   public final void render() {
      tick();
   }

   public final void tick() {
      loop.pump();
   }

   public final void close() {
      Gdx.app.exit();
   }
}
