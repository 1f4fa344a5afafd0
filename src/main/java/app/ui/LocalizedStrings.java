/*
 * Keeps eleven string tables, filled in the constructor, and resolves string sets by category and
 * byte key. getStrings returns the shared empty array for an out-of-range category or a missing
 * table or entry. Entries that hold indices are formatted with the caller's arguments on each
 * call, while other entries return their stored array. Both setters write only into the last
 * table.
 */
package app.ui;

public final class LocalizedStrings
{
    public static final String[] EMPTY_STRINGS = new String[0];
    public static final LocalizedStrings INSTANCE = new LocalizedStrings();

    public final Table[] tables = new Table[11];

    public LocalizedStrings()
    {
        for (byte i = 0; i < tables.length; i = (byte) (i + 1))
        {
            tables[i] = new Table();
        }
    }

    public static LocalizedStrings getInstance()
    {
        return INSTANCE;
    }

    public final String[] getStrings(byte category, byte key, String... args)
    {
        // For example, category -1 or 11 yields the empty array.
        if ((category < 0) || (category >= tables.length))
        {
            return EMPTY_STRINGS;
        }

        Table row = tables[category];
        if (row == null)
        {
            return EMPTY_STRINGS;
        }

        StringSet entry = (StringSet) row.entries.get(key);
        if (entry == null)
        {
            return EMPTY_STRINGS;
        }

        // Index-based entries are resolved with the given arguments
        if (entry.indices != null)
        {
            String[] resolved = new String[entry.indices.length];

            for (int i = 0; i < resolved.length; i++)
            {
                resolved[i] = Strings.format(entry.indices[i], args);
            }

            return resolved;
        }

        return entry.strings;
    }

    public final String getString(byte category, byte key, int index)
    {
        // Called without arguments, so index entries are formatted with an empty argument list.
        String[] strings = getStrings(category, key);

        // With a two-string entry, index 2 returns an empty string.
        if (index >= strings.length)
        {
            return "";
        }
        return strings[index];
    }

    public final void setStrings(byte key, String... values)
    {
        StringSet stringSet = new StringSet(key, values);

        Table.put(tables[10], stringSet);
    }

    public final void setIndices(byte key, int... indices)
    {
        StringSet stringSet = new StringSet(key, indices);

        Table.put(tables[10], stringSet);
    }
}
