package app.ui;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The other players of the session, by id.
 */
public final class PlayerList {
   public final ConcurrentHashMap<Integer, RemotePlayer> byId = new ConcurrentHashMap<>();

   public final void add(RemotePlayer player) {
      byId.put(player.id, player);
   }

   public final RemotePlayer findById(int id) {
      return byId.get(id);
   }

   /**
    * The player shown under this name, whatever its case; null when none is.
    */
   public final RemotePlayer findByName(String name) {
      for (RemotePlayer player : byId.values()) {
         if (player.displayName.equalsIgnoreCase(name)) {
            return player;
         }
      }
      return null;
   }
}
