package app.ui;

/**
 * Tests on the kind of an input event.
 */
public final class KeyUtil {
   private KeyUtil() {
   }

   /**
    * Whether the event type is a key going down or up, or a typed character.
    */
   public static boolean isKeyEvent(byte type) {
      return type == InputEvent.KEY_DOWN || type == InputEvent.KEY_UP || type == InputEvent.KEY_TYPED;
   }

   /**
    * Whether the code is one of libGDX's key codes (UNKNOWN, 0, is not).
    */
   public static boolean isValidKey(int keyCode) {
      return keyCode > 0 && keyCode <= com.badlogic.gdx.Input.Keys.MAX_KEYCODE;
   }

   /**
    * Whether any modifier key is held in these modifier bits.
    */
   public static boolean isHeld(int modifiers) {
      return modifiers != 0;
   }
}
