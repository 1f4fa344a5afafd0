/*
 * A single shared table of effect entries, keyed by level and id; register and find both lock on
 * it.
 */
package app.ui;

import java.util.HashMap;

/**
 * The effects of map objects, registered by level and effect id.
 */
public final class EffectRegistry {
   public static final EffectRegistry INSTANCE = new EffectRegistry();
   public final HashMap<Long, EffectEntry> entries = new HashMap<>();

   public static EffectRegistry getInstance() {
      return INSTANCE;
   }

   /**
    * The level fills the high 32 bits and the masked id the low 32. For example, level 2 and id -1
    * give 0x2FFFFFFFF.
    */
   static long key(byte level, int id) {
      return (long) level << 32 | id & 0xffffffffL;
   }

   public final synchronized void register(byte level, int id, EffectEntry entry) {
      entries.put(key(level, id), entry);
   }

   public final synchronized EffectEntry find(byte level, int id) {
      return entries.get(key(level, id));
   }
}
