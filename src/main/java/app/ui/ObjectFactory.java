/*
 * A pool whose newObject returns a fresh PoolEntry on every call.
 */
package app.ui;

public final class ObjectFactory extends Pool {

    @Override
    public Object newObject() {
        return new PoolEntry();
    }
}
