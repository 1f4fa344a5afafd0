/*
 * Tile data record that hands back its kind byte and short index array unchanged through the
 * AbstractTileData accessors. getCount is always 1, whatever the array length.
 */
package app.ui;

public final class TableData extends AbstractTileData {

    public final short[] values;
    public final byte kind;

    public TableData(final byte kind, final short[] values) {
        this.kind = kind;
        // The array is stored without a copy, so later changes by the caller show through
        // getIndices.
        this.values = values;
    }

    @Override
    public final byte getKind() {
        return this.kind;
    }

    @Override
    public final short[] getIndices() {
        return this.values;
    }

    @Override
    public final byte getCount() {
        return 1;
    }
}
