/*
 * Keeps a map of ItemEntry objects keyed by their spawn's id, filled from the SpawnSlot array
 * given to the constructor and then changed through register and unregister. Every read and write
 * locks on the map itself, so lookups, snapshots, filters and counts each see one consistent set
 * of entries. Lookups by type compare against the spawn's delayTicks field. Both findBest methods
 * first call hasEnough with tag -1 and a count of one, and only then pick the highest-scoring
 * match.
 */
package app.ui;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.function.IntFunction;
import java.util.stream.Stream;

public final class EntityTable {
   public static final SpawnSlot[] EMPTY_ARRAY = new SpawnSlot[0];
   public final HashMap entries = new HashMap();
   public final short[] slots = new short[3];

   public EntityTable(SpawnSlot[] spawns) {
      SpawnSlot[] all = spawns;
      int count = spawns.length;

      for(int i = 0; i < count; ++i) {
         SpawnSlot spawn = all[i];
         this.register(spawn);
      }

   }

   public final void register(SpawnSlot spawn) {
      ItemEntry entry = new ItemEntry(spawn);
      synchronized(this.entries) {
         // HashMap.put overwrites, so a later spawn with the same id replaces the earlier entry.
         this.entries.put(spawn.id, entry);
      }

   }

   public final ItemEntry findById(int id) {
      ItemEntry entry;
      synchronized(this.entries) {
         // Null when nothing is mapped to this key.
         entry = (ItemEntry)this.entries.get(id);
      }

      return entry;
   }

   public final ItemEntry findByType(short typeId) {
      synchronized(this.entries) {
         Iterator iterator = this.entries.values().iterator();

         ItemEntry found;
         ItemEntry next;
         // Walks the values in HashMap order and returns the first non-null entry whose delayTicks
         // equals typeId. With several matches, which one comes back depends on iteration order;
         // null means none matched or the table is empty.
         do {
            if (!iterator.hasNext()) {
               return null;
            }

            next = (ItemEntry)iterator.next();
            found = next;
         } while(next == null || found.spawn.delayTicks != typeId);

         return found;
      }
   }

   public final void unregister(int id) {
      synchronized(this.entries) {
         this.entries.remove(id);
      }

   }

   public final ItemEntry[] snapshot() {
      ItemEntry[] result;
      synchronized(this.entries) {
         // The array is sized while the lock is held, so toArray fills it exactly rather than
         // allocating another.
         ItemEntry[] target = new ItemEntry[this.entries.size()];
         result = (ItemEntry[])this.entries.values().toArray(target);
      }

      return result;
   }

   public final ItemEntry[] filterByHandle(Rarity rarity) {
      ItemEntry[] result;
      synchronized(this.entries) {
         // Keeps entries whose info.rarity is the very same Rarity object, compared by reference.
         Stream matching = this.entries.values().stream().filter((entry) -> {
            return hasHandle(rarity, (ItemEntry)entry);
         });
         IntFunction arrayFactory = (size) -> {
            return new ItemEntry[size];
         };
         result = (ItemEntry[])matching.toArray(arrayFactory);
      }

      return result;
   }

   public final ItemEntry findBestByType(short typeId) {
      boolean normalize = true;
      // Returns null unless entries of exactly this raw id have repeat counts summing to at least
      // one.
      if (!this.hasEnough((byte)-1, typeId, (short)1)) {
         return null;
      } else {
         short normalizedId = ItemIds.normalizeId(typeId);
         ItemEntry best;
         synchronized(this.entries) {
            // The pre-check above uses the raw id, but this filter compares normalized ids on both
            // sides. Any ids that ItemIds.normalizeId maps together count as one type, and the
            // match with the largest score wins.
            best = (ItemEntry)this.entries.values().stream().filter((entry) -> {
               return matchesType(normalize, normalizedId, (ItemEntry)entry);
            }).max(Comparator.comparing(ItemEntry::score)).orElse(null);
         }

         return best;
      }
   }

   public final ItemEntry findBestByOwner(ItemInfo info) {
      // The pre-check treats info.code as a delayTicks value. The search then matches entries
      // whose info is this same object and returns the highest score.
      if (!this.hasEnough((byte)-1, info.code, (short)1)) {
         return null;
      } else {
         ItemEntry best;
         synchronized(this.entries) {
            best = (ItemEntry)this.entries.values().stream().filter((entry) -> {
               return ownedBy(info, (ItemEntry)entry);
            }).max(Comparator.comparing(ItemEntry::score)).orElse(null);
         }

         return best;
      }
   }

   // True once the matching entries (tag -1 matches any) add up to the needed count.
   public final boolean hasEnough(byte tag, short typeId, short needed) {
      synchronized(this.entries) {
         Iterator iterator = this.entries.values().iterator();

         while(iterator.hasNext()) {
            ItemEntry entry = (ItemEntry)iterator.next();
            if (entry != null) {
               SpawnSlot spawn = entry.spawn;
               // needed only shrinks on entries whose type and tag match, so the count builds up
               // across entries. Example: needed 5 with matching repeatCounts 2 and 3 returns true
               // on the second entry, since 5 - 2 - 3 = 0. A spawn tagged -1 also matches any
               // requested tag.
               if (spawn.delayTicks == typeId && (spawn.tag == tag || spawn.tag == -1 || tag == -1) && (needed -= spawn.repeatCount) <= 0) {
                  return true;
               }
            }
         }
      }

      // Also reached when the table is empty or the matching counts fall short.
      return false;
   }

   public final int sumCount(short typeId) {
      // Adds repeatCount over every entry with this delayTicks, ignoring tags; zero when none
      // match.
      int total = 0;
      synchronized(this.entries) {
         Iterator iterator = this.entries.values().iterator();

         while(iterator.hasNext()) {
            ItemEntry entry = (ItemEntry)iterator.next();
            if (entry != null) {
               SpawnSlot spawn = entry.spawn;
               if (spawn.delayTicks == typeId) {
                  total += spawn.repeatCount;
               }
            }
         }
      }

      return total;
   }

   public final short[] getSlots() {
      // Hands out the internal array itself, so a caller's writes change this table's slots.
      return this.slots;
   }

   public static boolean ownedBy(ItemInfo info, ItemEntry entry) {
      return entry.info == info;
   }

   /**
    * Only the entry's id is normalized here, so the caller must pass an already normalized typeId,
    * as findBestByType does.
    */
   public static boolean matchesType(boolean normalize, short typeId, ItemEntry entry) {
      short entryType;
      if (normalize) {
         entryType = ItemIds.normalizeId(entry.spawn.delayTicks);
      } else {
         entryType = entry.spawn.delayTicks;
      }

      if (entryType == typeId) {
         return true;
      } else {
         return false;
      }
   }

   public static boolean hasHandle(Rarity rarity, ItemEntry entry) {
      return entry.info.rarity == rarity;
   }
}
