/*
 * Runs one daemon timer thread. Each pass, holding TaskScheduler.lock, it lets every registered
 * scheduler fire its due tasks and cut the wait, then sleeps on the lock for at most that time.
 * pause and resume notify the lock so the thread looks again at once. The loop, and then dispose,
 * end it when TaskScheduler.sharedState stops naming this instance, the engine changes, or the
 * thread is interrupted.
 */
package app.ui;

import com.badlogic.gdx.utils.Array;

/**
 * The timer thread of one running client: it wakes when a task of any registered scheduler is
 * due and hands the due tasks on. While paused no task fires; on resume every task is pushed
 * later by the time spent paused.
 */
public final class SharedState implements Runnable {
   public final Core engine = Engine.current;
   public final Array registry = new Array(false, 1);
   public TaskScheduler instance;
   public long pausedAt;
   public final Thread thread;

   public SharedState() {
      thread = new Thread(this, "Timer");
      thread.setDaemon(true);
      thread.start();
   }

   @Override
   public final void run() {
      while (true) {
         synchronized (TaskScheduler.lock) {
            if (TaskScheduler.sharedState != this || engine != Engine.current) {
               break;
            }
            // The five-second cap means a change of owner or engine is rechecked at least that
            // often, even when nothing notifies the lock.
            long wait = 5000L;
            if (pausedAt == 0L) {
               long now = System.nanoTime() / 1000000L;
               for (int i = 0, n = registry.size; i < n; ++i) {
                  wait = ((TaskScheduler) registry.get(i)).updateTasks(now, wait);
               }
            }
            if (TaskScheduler.sharedState != this || engine != Engine.current) {
               break;
            }
            try {
               // A wait of zero or less means a task is already due, so the loop runs the
               // schedulers again at once; wait(0) would instead block until notified.
               if (wait > 0L) {
                  TaskScheduler.lock.wait(wait);
               }
            } catch (InterruptedException e) {
               break;
            }
         }
      }
      dispose();
   }

   public final void pause() {
      synchronized (TaskScheduler.lock) {
         pausedAt = System.nanoTime() / 1000000L;
         TaskScheduler.lock.notifyAll();
      }
   }

   public final void resume() {
      synchronized (TaskScheduler.lock) {
         long delay = System.nanoTime() / 1000000L - pausedAt;
         for (int i = 0, n = registry.size; i < n; ++i) {
            ((TaskScheduler) registry.get(i)).advanceTasks(delay);
         }
         pausedAt = 0L;
         TaskScheduler.lock.notifyAll();
      }
   }

   public final void dispose() {
      synchronized (TaskScheduler.lock) {
         if (TaskScheduler.sharedState == this) {
            TaskScheduler.sharedState = null;
         }
         registry.clear();
         TaskScheduler.lock.notifyAll();
      }
   }
}
