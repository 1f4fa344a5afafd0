package app.ui;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;

/**
 * The things a key does in the menus and games, each with the libGDX key codes (mouse buttons for
 * PRIMARY and SECONDARY) that do it unless the settings bind it otherwise.
 */
public enum Key {
   UP(Keys.UP),
   DOWN(Keys.DOWN),
   LEFT(Keys.LEFT),
   RIGHT(Keys.RIGHT),
   UP_ALT(Keys.W),
   DOWN_ALT(Keys.S),
   CONFIRM(Keys.ENTER, Keys.SPACE),
   CANCEL(Keys.ESCAPE),
   BACK(Keys.ESCAPE, Keys.BACKSPACE),
   CLOSE(Keys.ESCAPE),
   EXIT(Keys.ESCAPE),
   ENTER(Keys.ENTER),
   ESCAPE(Keys.ESCAPE),
   PRIMARY(Buttons.LEFT),
   SECONDARY(Buttons.RIGHT),
   SPIN(Keys.SPACE),
   BET(Keys.B);

   public final int[] defaultCodes;

   Key(int... defaultCodes) {
      this.defaultCodes = defaultCodes;
   }
}
