/*
 * Phantom reference to a resource, registered on the releaser's queue, that keeps the resource's
 * size and address readable after the referent is gone.
 */
package app.ui;

import java.lang.ref.PhantomReference;

public final class PhantomHandle extends PhantomReference {
    public final long capacity;
    public final long address;

    public PhantomHandle(Resource resource) {
        super(resource, NativeReleaser.refQueue);
        this.capacity = resource.getSize();
        this.address = resource.address;
    }
}
