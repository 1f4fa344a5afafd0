/*
 * Turns a table id and a packed id into a display string, using one shared instance that holds
 * five lookup tables. Two ranges of packed ids bypass the tables and are resolved through
 * registries instead, which give "???" when the registry has no entry.
 */
package app.ui;

/**
 * Resolves ID-encoded names back to their display strings.
 */
public final class StringTable {

    public static final StringTable INSTANCE = new StringTable();

    public final IdLookup[] pools;

    public StringTable() {
        this.pools = new IdLookupTable[5];
        for (int i = 0; i < pools.length; i++) {
            pools[i] = new IdLookupTable();
        }
    }

    /**
     * Resolve a packed id from table {@code tableId} into a printable display string.
     */
    public final String lookupName(byte tableId, short packedId) {
        // Ids split into a 512-wide bucket and a remainder; e.g. 9300 gives bucket 18 and
        // remainder 84. Java division truncates toward zero, so -1 gives bucket 0 and remainder
        // -1.
        int bucket = packedId / 512;
        if (bucket == 19 || bucket == 18) {
            short pokemonId = (short) (packedId % 512);
            PokemonInfo info = PokemonRegistry.getInstance().getInfo(pokemonId);
            return info == null ? "???" : Strings.get(info.uid);
        }
        if (bucket == 0 || bucket == 21) {
            short nameId = (short) (packedId % 512);
            NameEntry entry = NameRegistry.getInstance().getEntry(nameId);
            return entry == null ? "???" : entry.getDisplayName(false);
        }
        // All other buckets look up the full packed id in `pools[tableId]`, so `tableId` must be 0
        // to 4.
        return (String) pools[tableId].lookup(packedId);
    }
}
