/*
 * Wraps a Deferred as a Runnable, so running it calls the target's fire.
 */
package app.ui;

public final class DeferredCall2 implements Runnable {
   public final Deferred target;

   public DeferredCall2(Deferred target) {
      this.target = target;
   }

   @Override
   public final void run() {
      this.target.fire();
   }
}
