package app.ui;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A named key of a property store; of returns the one key for each name.
 */
public final class PropertyKey {
   public static final ConcurrentHashMap<String, PropertyKey> keys = new ConcurrentHashMap<>();
   public final String name;

   private PropertyKey(String name) {
      this.name = name;
   }

   public static PropertyKey of(String name) {
      return keys.computeIfAbsent(name, PropertyKey::new);
   }

   @Override
   public String toString() {
      return name;
   }
}
