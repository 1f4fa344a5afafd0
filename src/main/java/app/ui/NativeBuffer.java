/*
 * Wraps a Resource together with a fixed Owner. One constructor adopts an existing address; the
 * others allocate size times SIZE_UNIT, defaulting to size 1, managed and traced.
 */
package app.ui;

import com.badlogic.gdx.jnigen.runtime.CHandler;

public final class NativeBuffer extends Resource {

    /**
     * Multiplier applied to every requested size.
     */
    public static final int SIZE_UNIT = CHandler.L80;

    public NativeBuffer(final long address, final boolean managed, final Owner owner) {
        super(address, managed);
        this.owner = owner;
    }

    public NativeBuffer(final Owner owner) {
        this(1, owner);
    }

    public NativeBuffer(final int size, final Owner owner) {
        this(size, true, true, owner);
    }

    public NativeBuffer(final int size, final boolean managed, boolean trace, final Owner owner) {
        super(size * SIZE_UNIT, managed, trace);
        this.owner = owner;
    }

    public final Owner owner;
}
