/*
 * Runnable that calls tick on the owning Core each time it runs.
 */
package app.ui;

public final class TaskRunner3 implements Runnable {
   public final Core owner;

   public TaskRunner3(Core owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.tick();
   }
}
