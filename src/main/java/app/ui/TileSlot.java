package app.ui;

/**
 * A slot of a map tile and the type of what stands in it (-1 when empty).
 */
public final class TileSlot {
    public short typeId = -1;
}
