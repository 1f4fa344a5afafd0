/*
 * Orders items so that pinned ones come before unpinned ones, then by the localized text for each
 * item's uid. compareTo casts its argument to ItemOrder, so comparing against any other type
 * throws ClassCastException.
 */
package app.ui;

public final class ItemOrder implements Comparable {
    public final boolean pinned;
    public final PokemonInfo item;
    public final int quantity;

    public ItemOrder(PokemonInfo item, boolean pinned, int quantity) {
        this.item = item;
        this.pinned = pinned;
        this.quantity = quantity;
    }

    @Override
    public final int compareTo(Object other) {
        return this.pinned != ((ItemOrder)other).pinned?Boolean.compare(((ItemOrder)other).pinned, this.pinned):Strings.get(this.item.uid).compareTo(Strings.get(((ItemOrder)other).item.uid));
    }
}
