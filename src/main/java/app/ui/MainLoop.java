package app.ui;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The client's loop: runnables posted from any thread run on the loop's thread when it is pumped,
 * once a frame.
 */
public final class MainLoop {
   public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

   public final void post(Runnable task) {
      queue.add(task);
   }

   /**
    * Runs the tasks queued so far; tasks they post wait for the next pump.
    */
   public final void pump() {
      for (int n = queue.size(); n > 0; --n) {
         Runnable task = queue.poll();
         if (task == null) {
            return;
         }
         task.run();
      }
   }
}
