/*
 * A persistent ACTION-phase command that stores its mode byte in the player's settings and then
 * calls refresh(true) on the battle, in that order.
 */
package app.ui;

public final class ToggleCommand extends Command2 {
    public final Battle listener;
    public final Player context;
    public final byte mode;

    public ToggleCommand(Battle battle, Player player, byte b) {
        this.listener = battle;
        this.context = player;
        this.mode = b;
    }

    @Override // app.ui.Command2
    public final boolean isPersistent() {
        return true;
    }

    @Override // app.ui.Command2
    public final void execute() {
        this.context.settings.mode = this.mode;
        this.listener.refresh(true);
    }

    @Override // app.ui.Command2
    public final Phase getKind() {
        return Phase.ACTION;
    }
}
