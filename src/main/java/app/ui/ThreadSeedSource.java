/*
 * Gives each thread its own SeedState, seeded from nanoTime plus a shared counter incremented
 * under a class lock.
 */
package app.ui;

public final class ThreadSeedSource extends ThreadLocal {

    @Override
    public final Object initialValue() {
        long seed;
        synchronized (RandomUtil.class) {
            RandomUtil.seed = seed = RandomUtil.seed + 1L;
        }
        return new SeedState(System.nanoTime() + seed);
    }
}
