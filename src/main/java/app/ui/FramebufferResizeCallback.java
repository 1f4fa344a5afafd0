/*
 * Handles GLFW framebuffer-size events for a GameWindow. When LWJGL's GLFW_CHECK_THREAD0 option
 * reads true, which is the default supplied, it redraws at once. That means it refreshes the
 * window, publishes the owner window, render target and swap interval into Config3, makes the
 * surface context current, sets the viewport, then resizes, renders and swaps. Otherwise it posts
 * a ResizeTask to Config3.taskQueue, and the notified flag stops it from posting more than one.
 */
package app.ui;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWFramebufferSizeCallback;
import org.lwjgl.system.Configuration;

public final class FramebufferResizeCallback extends GLFWFramebufferSizeCallback {
   /**
    * volatile so a write on one thread is seen by the others.
    */
   public volatile boolean notified;
   public final GameWindow context;

   public FramebufferResizeCallback(GameWindow window) {
      this.context = window;
   }

   @Override
   public final void invoke(long windowHandle, int width, int height) {
      if ((Boolean)Configuration.GLFW_CHECK_THREAD0.get(Boolean.TRUE)) {
         GameWindow window = this.context;
         window.refresh();
         Surface surface = window.surface;
         // Until the surface is ready nothing is drawn, though refresh has already run.
         if (surface.ready) {
            GameWindow owner = surface.window;
            Config3.window = owner;
            Canvas canvas = owner.canvas;
            // Takes the first non-null of canvas, fallbackCanvas and fallbackTarget. If all three
            // are null, the owner's gl becomes the bound target while activeCanvas stays null.
            RenderTarget target = canvas;
            if (canvas == null) {
               target = owner.fallbackCanvas;
            }

            if (target == null) {
               target = owner.fallbackTarget;
            }

            Config3.activeCanvas = (GlTarget)target;
            RenderTarget bound = target;
            if (target == null) {
               bound = owner.gl;
            }

            Config3.renderTarget = bound;
            Config3.boundTarget = bound;
            Config3.swapInterval = surface.swapInterval;
            // The context has to be current before the viewport and renderer calls below, since GL
            // calls act on the current context.
            GLFW.glfwMakeContextCurrent(surface.handle);
            window.gl.glViewport(0, 0, window.width, window.height);
            window.surface.renderer.resize(window.pixelWidth(), window.pixelHeight());
            window.surface.renderer.render();
            GLFW.glfwSwapBuffers(windowHandle);
         }
      } else if (!this.notified) {
         // Off the render thread: queue the redraw once.
         this.notified = true;
         Config3.taskQueue.post(new ResizeTask(this, windowHandle, width, height));
      }

   }
}
