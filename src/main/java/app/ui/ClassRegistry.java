package app.ui;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The classes that registered themselves when they loaded.
 */
public final class ClassRegistry {
   public static final Set<Class> classes = ConcurrentHashMap.newKeySet();

   private ClassRegistry() {
   }

   public static void register(Class type) {
      classes.add(type);
   }
}
