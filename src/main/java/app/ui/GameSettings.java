package app.ui;

import java.util.EnumMap;

/**
 * The player's game settings: which key codes do each Key.
 */
public final class GameSettings {
   public static final EnumMap<Key, int[]> bindings = new EnumMap<>(Key.class);

   static {
      for (Key key : Key.values()) {
         bindings.put(key, key.defaultCodes);
      }
   }

   private GameSettings() {
   }

   /**
    * Whether the key code is one that the key is bound to.
    */
   public static boolean matches(int keyCode, Key key) {
      for (int code : bindings.get(key)) {
         if (code == keyCode) {
            return true;
         }
      }
      return false;
   }
}
