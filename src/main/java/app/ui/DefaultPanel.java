/*
 * A final holder subclass that always passes HEAVY as its tile kind.
 */
package app.ui;

public final class DefaultPanel extends TileKindHolder {
    public DefaultPanel() {
        super(TileKind2.HEAVY);
    }
}
