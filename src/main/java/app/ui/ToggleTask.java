/*
 * Runnable that flips the target's mode widget, gives the indicator the mode's former enabled
 * state, and then refreshes the target with the mode.
 */
package app.ui;

public final class ToggleTask implements Runnable {
   public final Core target;

   public ToggleTask(Core target) {
      this.target = target;
   }

   @Override
   public final void run() {
      Core target = this.target;
      ToggleWidget mode = target.mode;
      boolean enabled = mode.enabled;
      mode.setEnabled(!enabled);
      target.indicator.setEnabled(enabled);
      target.refresh(target.mode);
   }
}
