/*
 * Exercises the task scheduler and the delayed executor by scheduling work and then pumping
 * Core.loop until a latch counts down, so the work runs on the pumping test thread. It checks that
 * a task that has finished drops its scheduler reference, that a repeating task fires once more
 * per repeat, and that time spent paused is added to due times on resume.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class TaskSchedulerTest {
   /**
    * Counts runs down on a latch, so a test can wait for an exact number of runs.
    */
   static final class Counted extends GameTask {
      final CountDownLatch ran;

      Counted(int times) {
         ran = new CountDownLatch(times);
      }

      Counted() {
         this(1);
      }

      @Override
      public void run() {
         ran.countDown();
      }
   }

   @Test
   void dueTaskRunsOnTheLoop() throws InterruptedException {
      Counted task = new Counted();
      TaskScheduler.getInstance().schedule(task, 0.02f);
      pumpUntil(task.ran);
      // A zero wait only checks that the latch is already open, without blocking.
      assertTrue(task.ran.await(0, TimeUnit.MILLISECONDS));
      // Once its runs are done, the task's scheduler field is cleared.
      assertEquals(null, task.scheduler);
   }

   static void pumpUntil(CountDownLatch latch) throws InterruptedException {
      // Gives up after five seconds, so a task that never fires fails the assertions instead of
      // hanging the test.
      long end = System.currentTimeMillis() + 5000;
      while (latch.getCount() > 0 && System.currentTimeMillis() < end) {
         Core.loop.pump();
         Thread.sleep(5);
      }
   }

   @Test
   void repeatingTaskFiresUntilItsRepeatsAreUsed() throws InterruptedException {
      Counted task = new Counted(2);
      // Sets interval and repeats while holding the monitor of the object schedule returns; the
      // latch of 2 expects the first run plus one repeat.
      synchronized (TaskScheduler.getInstance().schedule(task, 0.05f)) {
         task.interval = 10L;
         task.repeats = 1;
      }
      pumpUntil(task.ran);
      assertEquals(0, task.ran.getCount());
      assertEquals(null, task.scheduler);
   }

   @Test
   void delayedWorkRunsOnTheLoopThread() throws InterruptedException {
      CountDownLatch ran = new CountDownLatch(1);
      Thread[] on = new Thread[1];
      TaskExecutor.instance.schedule(() -> {
         on[0] = Thread.currentThread();
         ran.countDown();
      }, 10L);
      pumpUntil(ran);
      assertEquals(Thread.currentThread(), on[0]);
   }

   @Test
   void pausedTimeIsTakenOffAndTasksMoveOnResume() {
      SharedState state = TaskScheduler.getSharedState();
      TaskScheduler scheduler = TaskScheduler.getInstance();
      Counted task = new Counted();
      synchronized (TaskScheduler.lock) {
         long now = System.nanoTime() / 1000000L;
         // Pretends the game was paused one second ago, under TaskScheduler.lock.
         state.pausedAt = now - 1000L;
         scheduler.schedule(task, 2f);
         long shift = task.nextRun - now;
         // The check allows up to 100 ms for the clock to move between reading now and scheduling.
         assertTrue(shift >= 1000L && shift < 1100L, "shift " + shift);
         long before = task.nextRun;
         // Resume pushes the pending task later by at least the paused second and clears pausedAt.
         state.resume();
         assertTrue(task.nextRun - before >= 1000L);
         assertEquals(0L, state.pausedAt);
      }
      // Scheduling the same, still pending task a second time throws IllegalArgumentException.
      assertThrows(IllegalArgumentException.class, () -> scheduler.schedule(task, 1f));
   }
}
