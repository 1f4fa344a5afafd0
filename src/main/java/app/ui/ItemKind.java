/*
 * Three item kinds with codes 0, 1 and 2, each put into a byte-keyed index so a kind can be looked
 * up from its stored code.
 */
package app.ui;

public final class ItemKind {
    public static final ItemKind TYPE_NONE;
    public static final ItemKind TYPE_ONE;
    public static final ItemKind TYPE_TWO;
    public static final ByteIndex byCode;
    public final byte code;

    static {
        ItemKind none;
        TYPE_NONE = none = new ItemKind((byte) 0);
        ItemKind one;
        TYPE_ONE = one = new ItemKind((byte) 1);
        ItemKind two;
        TYPE_TWO = two = new ItemKind((byte) 2);
        final ItemKind[] kinds = {none, one, two};
        byCode = new ByteIndex();

        // The loop walks a copy of the array and registers each kind under its own code.
        for (final ItemKind kind : kinds.clone()) {
            byCode.put(kind.code, kind);
        }

    }

    /**
     * The constructor is public, but instances built elsewhere are not added to byCode.
     */
    public ItemKind(final byte code) {
        this.code = code;
    }
}
