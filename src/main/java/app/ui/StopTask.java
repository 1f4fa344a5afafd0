/*
 * Runnable that stops the held panel, passing code -1.
 */
package app.ui;

public final class StopTask implements Runnable {

   public final BattleMovePanel panel;


   public StopTask(BattleMovePanel panel) {
      this.panel = panel;
   }

   @Override
   public final void run() {
      this.panel.stop((byte)-1);
   }
}
