package app.ui;

import java.util.HashMap;

/**
 * A character's stats by key, as an item's usability conditions (PacketHandler) read them; a stat
 * never set reads as 0.
 */
public final class CharacterStats {
   public final HashMap<Short, Integer> stats = new HashMap<>();

   public final int getStat(short key) {
      return stats.getOrDefault(key, 0);
   }
}
