package app.ui;

/**
 * One input event for the widgets: a mouse button or a key going down or up, or a typed character.
 * Mouse positions are in window coordinates, y growing downward.
 */
public final class InputEvent {
   public static final byte MOUSE_DOWN = 1;
   public static final byte MOUSE_UP = 2;
   public static final byte KEY_DOWN = 3;
   public static final byte KEY_UP = 4;
   public static final byte KEY_TYPED = 5;
   public final byte type;
   public final int x;
   public final int y;
   public final int button;
   public final int keyCode;
   public final char character;
   /**
    * The modifier keys held with a key event: SHIFT, CTRL and ALT bits.
    */
   public final int modifiers;
   public static final int SHIFT = 1;
   public static final int CTRL = 2;
   public static final int ALT = 4;

   public InputEvent(byte type, int x, int y, int button, int keyCode, char character) {
      this(type, x, y, button, keyCode, character, 0);
   }

   public InputEvent(byte type, int x, int y, int button, int keyCode, char character, int modifiers) {
      this.modifiers = modifiers;
      this.type = type;
      this.x = x;
      this.y = y;
      this.button = button;
      this.keyCode = keyCode;
      this.character = character;
   }

   public final boolean isPressed() {
      return type == MOUSE_DOWN || type == KEY_DOWN;
   }

   public final boolean isMouse() {
      return type == MOUSE_DOWN || type == MOUSE_UP;
   }
}
