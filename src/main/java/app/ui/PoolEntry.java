package app.ui;

/**
 * A pooled holder of one value.
 */
public final class PoolEntry {
   public Object value;
}
