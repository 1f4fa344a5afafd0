/*
 * Runnable bound to a screen that looks up the active menu in the screen's panels when it runs.
 */
package app.ui;

public final class ModalCloseTask implements Runnable {
     @Override
     public final void run() {
          // activeMenu may be null when no menu is open, and in that case the task does nothing.
          final Menu menu = this.screen.panels.activeMenu;
          if (menu != null) {
               menu.getClass();
          }
     }

     public ModalCloseTask(final Screen screen) {
          super();
          this.screen = screen;
     }

     public final Screen screen;
}
