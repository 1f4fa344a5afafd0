/*
 * Counts references per native address and frees an address with CHandler.free when its count
 * drops to zero. retain wraps the resource in a PhantomHandle, raises the count for
 * resource.address and keeps the handle in pendingRefs. A daemon ReleaseThread is started once,
 * when the class loads.
 */
package app.ui;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

public final class NativeReleaser {
    public static final ReferenceQueue refQueue = new ReferenceQueue();
    public static final Set pendingRefs = Collections.synchronizedSet(new HashSet());
    public static final Map refCounts = Collections.synchronizedMap(new HashMap());

    static {
        Thread thread = new ReleaseThread();
        // As a daemon, the thread does not keep the JVM running at exit.
        thread.setDaemon(true);
        thread.setName("jnigen release thread");
        thread.setUncaughtExceptionHandler(new ErrorHandler());
        thread.start();
    }

    public static void retain(Resource resource) {
        PhantomHandle handle = new PhantomHandle(resource);
        ((AtomicInteger) refCounts.computeIfAbsent(resource.address, (Function<Long, AtomicInteger>) l -> new AtomicInteger(0))).incrementAndGet();
        pendingRefs.add(handle);
    }

    /**
     * Drops one count of the block at address and frees it when none is left.
     */
    public static void release(long address) {
        AtomicInteger count = (AtomicInteger) refCounts.get(address);
        // Two retains give 2: the first release leaves 1 and the second reaches 0 and frees. An
        // address never retained is ignored.
        if (count != null && count.decrementAndGet() == 0) {
            refCounts.remove(address);
            com.badlogic.gdx.jnigen.runtime.CHandler.free(address);
        }
    }
}
