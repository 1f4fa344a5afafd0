/*
 * Immutable holder for two items with a short index and a byte kind.
 */
package app.ui;

public final class ItemPair {
    public final Item first;
    public final Item second;
    public final short index;
    public final byte kind;

    public ItemPair(Item a, Item b, short index, byte kind) {
        this.first = a;
        this.second = b;
        this.index = index;
        this.kind = kind;
    }
}
