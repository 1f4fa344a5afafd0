package app.ui;

/**
 * A preset fixed to one tile kind.
 */
public class TileKindHolder {
    public final TileKind2 kind;

    public TileKindHolder(TileKind2 kind) {
        this.kind = kind;
    }
}
