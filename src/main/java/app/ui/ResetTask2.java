/*
 * Runnable that sets its owner's counter back to zero each time it runs.
 */
package app.ui;

public final class ResetTask2 implements Runnable {
   public final CounterState owner;

   public ResetTask2(CounterState owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.counter = 0;
   }
}
