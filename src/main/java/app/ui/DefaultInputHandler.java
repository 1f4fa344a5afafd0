/*
 * Input controller tied to an owner; it passes every key-down event unchanged to the base
 * Controller handling.
 */
package app.ui;

public final class DefaultInputHandler extends Controller {
   public DefaultInputHandler(InputOwner owner) {
      super(owner);
   }

   @Override
   public final boolean onKeyDown(InputEvent event) {
      return super.onKeyDown(event);
   }
}
