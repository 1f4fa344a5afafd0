package app.ui;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Keeps values under keys through soft references, which the collector may clear when memory
 * runs low; evictExpired drops the entries whose values were cleared.
 */
public final class PageCache {
   public final HashMap entries = new HashMap();
   public final ReferenceQueue queue = new ReferenceQueue();

   public final void put(Object key, Object value) {
      entries.put(key, new Entry(key, value, queue));
   }

   public final void evictExpired() {
      Reference cleared;
      while ((cleared = queue.poll()) != null) {
         Entry entry = (Entry) cleared;
         // Only drop the key when it still maps to the cleared reference.
         if (entries.get(entry.key) == entry) {
            entries.remove(entry.key);
         }
      }
   }

   public static final class Entry extends SoftReference {
      public final Object key;

      public Entry(Object key, Object value, ReferenceQueue queue) {
         super(value, queue);
         this.key = key;
      }
   }
}
