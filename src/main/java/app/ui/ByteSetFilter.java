/*
 * Decides whether a tile byte belongs to a fixed set, keeping both the raw bytes and a copy run
 * through MathUtil.normalize. The two overrides check against different arrays.
 */
package app.ui;

public class ByteSetFilter extends TerrainType
{
    public final byte[] allowed;
    public final byte[] mappedAllowed;

    public ByteSetFilter(byte... set)
    {
        super();
        this.allowed = set;
        // The mapped copy is built once, index for index with the raw set. Later changes to the
        // caller's array are not reflected in it.
        this.mappedAllowed = new byte[set.length];

        for (int i = 0; i < set.length; i++)
        {
            this.mappedAllowed[i] = MathUtil.normalize(set[i]);
        }
    }

    @Override
    public final boolean accepts(final byte tile)
    {
        // This is a linear scan over the raw bytes, so an empty set rejects every tile.
        byte[] array;
        final int n = (array = this.allowed).length;

        for (int i = 0; i < n; ++i)
        {
            if (tile == array[i])
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean matches(final Unit2 view, final Entity unit, final byte baseTile, final byte unitTile)
    {
        // Only baseTile is tested, and it is tested against the normalized bytes. The view, unit
        // and unitTile arguments have no effect on the result.
        byte[] mappedAllowed;
        final int length = (mappedAllowed = this.mappedAllowed).length;

        for (int i = 0; i < length; ++i)
        {
            if (baseTile == mappedAllowed[i])
            {
                return true;
            }
        }

        return false;
    }
}
