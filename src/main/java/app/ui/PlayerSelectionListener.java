/*
 * On every callback, whatever its index and tween, registers a SelectAllAction under "psel_all" on
 * the owner screen's stage events.
 */
package app.ui;

public final class PlayerSelectionListener
        implements IndexedCallback {

    public final PlayerScreen owner;

    public PlayerSelectionListener(PlayerScreen owner) {
        this.owner = owner;
    }

    @Override
    public void accept(int index, Tween tween) {
        owner.stage.events.register(
            "psel_all",
            false,
            new SelectAllAction(this)
        );
    }
}
