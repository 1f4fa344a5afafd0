package app.ui;

import java.util.HashMap;

/**
 * The crops that the server reports, each under its id: how far it has grown and whether it has
 * been harvested.
 */
public final class Crops {
   public final HashMap<Short, Crop> states = new HashMap<>();

   public final void update(short cropId, byte growth, boolean harvested) {
      states.put(cropId, new Crop(growth, harvested));
   }

   public record Crop(byte growth, boolean harvested) {
   }
}
