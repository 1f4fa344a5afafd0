/*
 * Forwards every signal to its owner's fire method and ignores the signal value.
 */
package app.ui;

public final class SignalRelay implements SignalListener {
   public final SignalOwner owner;

   public SignalRelay(SignalOwner owner) {
      this.owner = owner;
   }

   @Override
   public final void onSignal(int signal) {
      this.owner.fire();
   }
}
