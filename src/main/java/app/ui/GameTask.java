package app.ui;

/**
 * A task that a TaskScheduler runs after a delay, once or repeatedly. When it is due the
 * scheduler hands it to callback, which by default posts it to the client's loop.
 */
public abstract class GameTask implements Runnable {
   public TaskScheduler scheduler;
   public long nextRun;
   public long interval;
   public int repeats;
   public GameTask callback = this;

   /**
    * Carries out task when it is due: it runs on the client's loop at the next frame.
    */
   public void execute(GameTask task) {
      Core.loop.post(task);
   }

   /**
    * Takes the task off its scheduler's queue, if it is waiting on one; it does not run.
    */
   public void cancel() {
      TaskScheduler current = scheduler;
      if (current != null) {
         synchronized (current) {
            synchronized (this) {
               current.taskQueue.removeValue(this, true);
               scheduler = null;
            }
         }
      }
   }
}
