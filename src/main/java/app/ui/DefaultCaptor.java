/*
 * A TileKindHolder fixed to TileKind2.VOID, with no other behavior.
 */
package app.ui;

public final class DefaultCaptor extends TileKindHolder {
    public DefaultCaptor() {
        super(TileKind2.VOID);
    }
}
