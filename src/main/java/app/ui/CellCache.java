/*
 * Process-wide cache of CellSlice objects keyed by palette id and index, with one lock around
 * every lookup. Entries in PageCache hold references; when a reference is missing or cleared, a
 * new slice is built from the given buffer and stored under the same key.
 */
package app.ui;

import java.lang.ref.Reference;
import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantLock;

public final class CellCache {
    public static final CellCache INSTANCE = new CellCache();
    public final PageCache cache = CacheFactory.newCache();
    public final ReentrantLock lock = new ReentrantLock();

    public static final CellCache getInstance() {
        return INSTANCE;
    }

    public final CellSlice get(final Format key, final int index, final ByteSource source) {
        return this.getOrCreate(key, index, source.getBuffer(), source.getPaletteOffset());
    }

    public final CellSlice getOrCreate(final Format key, final int index, final ByteBuffer buffer, final byte id) {
        // The lock covers the lookup and the insert together, so two threads cannot both build and
        // store a slice for the same key.
        this.lock.lock();

        CellSlice slice;
        try {
            final PageCache pages = this.cache;
            // the id goes into the high bits of the lookup key
            final Integer cacheKey = id * 268435456 + index;
            // Expired entries are evicted before the map is read, still under the lock.
            pages.evictExpired();
            final Reference reference = (Reference) pages.entries.get(cacheKey);
            final Object cached;
            if (reference == null) {
                cached = null;
            } else {
                cached = reference.get();
            }

            slice = (CellSlice) cached;
            if (slice == null) {
                slice = new CellSlice(key, index, buffer);
                // The old entry, whose reference may already be cleared, is removed before the new
                // slice is stored under that key.
                this.cache.entries.remove(cacheKey);
                this.cache.put(cacheKey, slice);
            }
        } finally {
            this.lock.unlock();
        }

        return slice;
    }
}
