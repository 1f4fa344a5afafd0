/*
 * Bridges a ByteListener to an Action: every event runs the target action and ignores the byte
 * value.
 */
package app.ui;

public final class CallbackAdapter implements ByteListener {
   public final Action target;

   public CallbackAdapter(Action target) {
      this.target = target;
   }

   @Override
   public final void onEvent(byte value) {
      this.target.execute();
   }
}
