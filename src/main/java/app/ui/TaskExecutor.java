package app.ui;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs the client's background work off the loop's thread, on GUI-n-invokeAsync threads, and
 * hands delayed work back to the loop when it is due.
 */
public final class TaskExecutor {
   public static final TaskExecutor instance = new TaskExecutor();
   public final ScheduledExecutorService executor = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors(), new GuiThreadFactory());

   /**
    * Runs task on the client's loop once delayMs have passed.
    */
   public final ScheduledFuture<?> schedule(Runnable task, long delayMs) {
      return executor.schedule(() -> Core.loop.post(task), delayMs, TimeUnit.MILLISECONDS);
   }
}
