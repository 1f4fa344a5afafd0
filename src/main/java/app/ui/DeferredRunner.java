package app.ui;

/**
 * Initializes the manager when nothing is pending, otherwise updates it.
 */
public final class DeferredRunner implements Runnable {
   public final SyncManager manager;

   public DeferredRunner(SyncManager manager) {
      this.manager = manager;
   }

   /**
    * Exactly one of the two calls is made per run, chosen by whether pending is null.
    */
   @Override
   public final void run() {
      if (this.manager.pending == null) {
         this.manager.initialize();
      } else {
         this.manager.update();
      }
   }
}
