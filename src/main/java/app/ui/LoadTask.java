/*
 * Carries out one LoadRequest on a worker. A cancelled request is skipped. When the request is not
 * preloaded, the loader is asked for dependencies. If the loader returns any, each distinct
 * dependency key is put into the cache under the parent key, and the call ends without loading.
 * Otherwise, and on preloaded requests, the asset is loaded asynchronously and the request is
 * marked done. The cache's set is a scratch de-duplication table used under the cache monitor and
 * emptied before the lock is released. Every path returns null; results travel through the
 * request's fields.
 */
package app.ui;

import com.badlogic.gdx.utils.Array;
import java.util.Arrays;
import java.util.concurrent.Callable;

public final class LoadTask implements Callable {
   public final LoadRequest request;

   public LoadTask(LoadRequest request) {
      this.request = request;
   }

   @Override
   public final Object call() {
      LoadRequest request = this.request;
      if (request.cancelled) {
         return null;
      } else {
         ResourceLoader2 loader = (ResourceLoader2)request.provider;
         if (!request.preloaded) {
            ResourceSpec spec = request.spec;
            String key = spec.key;
            PathResolver resolver = request.provider;
            if (spec.resolved == null) {
               // The path is resolved lazily once and cached in spec, so the load step below
               // reuses it.
               spec.resolved = resolver.resolve(key);
            }
            request.dependencies = loader.getDependencies(key, spec.resolved, request.spec.options);
            if (request.dependencies != null) {
               LoadRequest.checkDependencies(request.dependencies);
               ResourceCache cache = request.cache;
               String parentKey = request.spec.key;
               Array dependencies = request.dependencies;
               // The cache monitor guards both the shared scratch set and the puts into the cache.
               synchronized (cache) {
                  ObjectSet injected = cache.set;
                  WidgetIterator iterator = dependencies.iterator();

                  while (iterator.hasNext()) {
                     ResourceSpec dependency = (ResourceSpec)iterator.next();
                     String dependencyKey = dependency.key;
                     if (dependencyKey == null) {
                        throw new IllegalArgumentException("key cannot be null.");
                     }
                     // open-addressing lookup; a negative slot means the key is not in the set yet
                     Object[] keyTable = injected.keyTable;
                     // The hash is mixed with a fixed multiplier, and the unsigned shift keeps the
                     // top bits as the starting slot.
                     int slot = (int) (dependencyKey.hashCode() * -7046029254386353131L >>> injected.shift);
                     while (true) {
                        Object other = keyTable[slot];
                        if (other == null) {
                           // A miss is encoded as -(slot + 1), so even slot 0 becomes -1 and stays
                           // negative.
                           slot = -(slot + 1);
                           break;
                        }
                        if (other.equals(dependencyKey)) {
                           break;
                        }
                        slot = slot + 1 & injected.mask;
                     }
                     // A key already seen in this list is skipped, so a dependency listed twice is
                     // put only once.
                     if (slot >= 0) {
                        continue;
                     }
                     injected.add(dependency.key);
                     cache.put(parentKey, dependency);
                  }

                  // empty the set again, shrinking it back to a capacity of 32
                  int tableSize = ObjectSet.tableSize(32, injected.loadFactor);
                  Object[] keyTable = injected.keyTable;
                  // A table at or below the 32-entry size is only nulled out, and only when it
                  // holds entries. A larger table is resized down.
                  if (keyTable.length <= tableSize) {
                     if (injected.size != 0) {
                        injected.size = 0;
                        Arrays.fill(keyTable, null);
                     }
                  } else {
                     injected.size = 0;
                     injected.resize(tableSize);
                  }
                  // This pass only registers dependencies; the asset itself is not loaded here.
                  return null;
               }
            }
         }

         ResourceCache cache = request.cache;
         ResourceSpec spec = request.spec;
         String key = spec.key;
         PathResolver resolver = request.provider;
         if (spec.resolved == null) {
            spec.resolved = resolver.resolve(key);
         }
         loader.loadAsync(cache, key, spec.resolved, request.spec.options);
         // The flag is set only after loadAsync returns without throwing.
         request.done = true;
         return null;
      }
   }
}
