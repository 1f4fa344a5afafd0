/*
 * Runnable that turns the shared Core instance off via setEnabled(false).
 */
package app.ui;

public final class FlagSetterTask implements Runnable {
   public final Host target;

   @Override
   public final void run() {
      Core.instance.setEnabled(false);
   }

   public FlagSetterTask(Host host) {
      this.target = host;
   }

}
