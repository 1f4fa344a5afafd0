/*
 * Static factory that returns a new PageCache on each call.
 */
package app.ui;

public abstract class CacheFactory {
    public static PageCache newCache() {
        return new PageCache();
    }
}
