/*
 * Schedules GameTasks by wall-clock milliseconds. One SharedState is kept per Engine.current and
 * holds the singleton scheduler and a registry. schedule queues a task with an absolute nextRun. A
 * polling caller runs updateTasks to fire due tasks and learn how long to wait. advanceTasks
 * pushes every queued task later by the same amount.
 */
package app.ui;

import com.badlogic.gdx.utils.Array;

public final class TaskScheduler {
  /**
   * Guards sharedState and the singleton, and is the monitor waiters are woken on.
   */
  public static final Object lock = new Object();
  public static SharedState sharedState;

  public final Array taskQueue = new Array(false, 8);

  /**
   * The instance lives on the SharedState, so a new engine gets a new scheduler.
   */
  public static TaskScheduler getInstance() {
    synchronized (lock) {
      SharedState state = getSharedState();
      if (state.instance == null) {
        state.instance = new TaskScheduler();
      }
      return state.instance;
    }
  }

  public static SharedState getSharedState() {
    SharedState state;
    synchronized (lock) {
      // A state made for another engine is disposed before a fresh one replaces it.
      if (sharedState == null || sharedState.engine != Engine.current) {
        if (sharedState != null) {
          sharedState.dispose();
        }
        sharedState = new SharedState();
      }
      state = sharedState;
    }
    return state;
  }

  public TaskScheduler() {
    register();
  }

  public final GameTask schedule(GameTask task, float delaySeconds) {
    synchronized (lock) {
      // Locks nest scheduler-then-task, the same order updateTasks uses.
      synchronized (this) {
        synchronized (task) {
          // A non-null scheduler marks a queued task; it is cleared when a one-shot task fires.
          if (task.scheduler != null) {
            throw new IllegalArgumentException("The same task may not be scheduled twice.");
          }
          task.scheduler = this;
          // Nanoseconds become milliseconds; a delay of 1.5 gives now + 1500.
          long now = System.nanoTime() / 1000000L;
          long nextRun = now + (long)(delaySeconds * 1000.0F);
          long pausedAt = sharedState.pausedAt;
          // Shift the start back by the time spent paused.
          if (pausedAt > 0L) {
            // For example, paused 300 ms ago with a 1 s delay gives now + 700.
            long pausedTime = now - pausedAt;
            nextRun -= pausedTime;
          }

          task.nextRun = nextRun;
          // Zero interval and zero repeats make a one-shot task that is removed when it first
          // fires.
          task.interval = 0L;
          task.repeats = 0;
          taskQueue.add(task);
        }
      }

      lock.notifyAll();
      return task;
    }
  }

  public final void register() {
    synchronized (lock) {
      Array registry = getSharedState().registry;
      // The identity check stops duplicates, and waiters are woken only on a new registration.
      boolean registered = registry.contains(this, true);
      if (!registered) {
        registry.add(this);
        lock.notifyAll();
      }

    }
  }

  /**
   * now and nextDelay are in ms. The result is the smallest wait until a queued task is due,
   * capped by the caller's nextDelay.
   */
  public final synchronized long updateTasks(long now, long nextDelay) {
    for (int i = 0, n = taskQueue.size; i < n; ++i) {
      GameTask task = (GameTask) taskQueue.get(i);
      synchronized (task) {
        long nextRun = task.nextRun;
        if (nextRun <= now) {
          if (task.repeats == 0) {
            task.scheduler = null;
            // removeIndex moves another element into slot i, so i and n step back to visit it.
            taskQueue.removeIndex(i);
            --i;
            --n;
          } else {
            // A repeating task is rescheduled from now, not from its old nextRun. Negative repeats
            // never count down; repeats 2 fires three times, and the third firing removes the
            // task.
            task.nextRun = now + task.interval;
            nextDelay = Math.min(nextDelay, task.interval);
            if (task.repeats > 0) {
              --task.repeats;
            }
          }

          // The callback runs while both the scheduler and task monitors are held.
          task.callback.execute(task);
        } else {
          nextDelay = Math.min(nextDelay, nextRun - now);
        }
      }
    }

    return nextDelay;
  }

  public final synchronized void advanceTasks(long delay) {
    for (int i = 0, n = taskQueue.size; i < n; ++i) {
      GameTask task = (GameTask) taskQueue.get(i);
      synchronized (task) {
        task.nextRun += delay;
      }
    }

  }
}
