/*
 * When run, shows a confirmation dialog on the current canvas with a fixed prompt string. The
 * dialog's action wraps this task, so the action can read the handler, kind and level.
 */
package app.ui;

public final class DelayedRequestTask implements Runnable {

   public final PreviewWidget2 handler;
   public final byte kind;
   public final byte level;


   public DelayedRequestTask(PreviewWidget2 handler, byte kind, byte level) {
      this.handler = handler;
      this.kind = kind;
      this.level = level;
   }

   @Override
   public final void run() {
      Canvas.current.showDialog(new ConfirmDialog(Strings.get(2806), new DeferredActionTask(this), this.handler));
   }
}
