/*
 * When run, flushes the game's pending notifications, then lays out the owner's root node.
 */
package app.ui;

public final class FlushTask implements Runnable {

   public final Host owner;


   public FlushTask(Host owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      Node root = this.owner.root;
      Game.notifications.flush();
      root.layout();
   }
}
