package app.ui;

/**
 * Process-wide singleton holding three sorted maps; only {@link #properties}
 * is exposed through a getter.
 */
public final class PropertyRegistry {
    /**
     * Created once when the class loads, so every caller shares these maps.
     */
    public static final PropertyRegistry INSTANCE = new PropertyRegistry();

    public final java.util.TreeMap properties = new java.util.TreeMap();
    /**
     * These maps are raw, so keys and values have no checked types.
     */
    public final java.util.TreeMap listeners  = new java.util.TreeMap();
    public final java.util.TreeMap bindings   = new java.util.TreeMap();

    public static PropertyRegistry getInstance() { return INSTANCE; }

    public final java.util.TreeMap getProperties() { return properties; }
}
