package app.ui;

/**
 * A resource that can be reset and disposed.
 */
public interface ManagedResource {

    /**
     * Resets the resource contents.
     */
    void reset();

    /**
     * Releases the resource.
     */
    void dispose();
}
