/*
 * Adds to ResourceLoader abstract asynchronous and synchronous loading of a path via a context,
 * file resolver and callback.
 */
package app.ui;

public abstract class ResourceLoader2 extends ResourceLoader
{
    public ResourceLoader2(ResourceTask resourceTask) {super(resourceTask);}

    public abstract void loadAsync(LoaderContext jsonNode, String resourcePath, FileResolver fileResolver, LoadCallback callback);
    public abstract Object loadSync(LoaderContext jsonNode, String resourcePath, FileResolver fileResolver, LoadCallback callback);
    /**
     * Does nothing unless a subclass overrides it.
     */
    public void unloadAsync(LoaderContext jsonNode, String resourcePath, FileResolver fileResolver, LoadCallback callback){};
}
