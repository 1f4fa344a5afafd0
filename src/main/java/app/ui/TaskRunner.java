/*
 * Pumps Core.loop once, then runs the handler; the pump always comes first.
 */
package app.ui;

public final class TaskRunner implements Runnable {
   public final Action handler;

   public TaskRunner(Action handler) {
      this.handler = handler;
   }

   @Override
   public final void run() {
      Core.loop.pump();
      this.handler.execute();
   }
}
