/*
 * Runnable that dispatches its code with the target's id, then detaches any node attached to the
 * core.
 */
package app.ui;

public final class CleanupTask implements Runnable {

   public final byte code;
   public final Target target;
   public final Core core;


   public CleanupTask(Target target, byte code, Core core) {
      this.target = target;
      this.code = code;
      this.core = core;
   }

   @Override
   public final void run() {
      Game.dispatcher.dispatch(this.code, this.target.id);
      Core core = this.core;
      Node node = core.attachedNode;
      // Clearing the reference after detaching makes a later run skip the detach.
      if(node != null) {
         node.detach();
         core.attachedNode = null;
      }

   }
}
