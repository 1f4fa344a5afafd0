package app.ui;

import com.badlogic.gdx.utils.Array;

/**
 * Holds an Array cache created with the object, and a label that stays null until set.
 */
public final class NamedCache {
   public final Array cache = new Array();
   public       String label;

   public NamedCache() {
   }
}
