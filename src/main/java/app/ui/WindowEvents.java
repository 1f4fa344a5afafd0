package app.ui;

/**
 * Takes the client window's GLFW events to the client's loop; menu is the window's open menu,
 * if any.
 */
public final class WindowEvents {
   public volatile Object menu;
   public volatile boolean maximized;

   public final void post(Runnable event) {
      Core.loop.post(event);
   }
}
