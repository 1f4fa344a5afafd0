/*
 * A command that reports itself ready, persistent and immediate. When executed, it syncs one
 * player with the current game: it sets ownership by comparing owners, refreshes the player,
 * recomputes its primary and secondary status, then invalidates its view. When there is no current
 * game it does nothing.
 */
package app.ui;

public final class SyncState extends Command2 {
    public final Player world;
    public final Geometry mode;

    public SyncState(Player world, Geometry mode) {
        System.currentTimeMillis();
        this.world = world;
        this.mode = mode;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void execute() {
        GameState gs = Game.current;
        if (gs == null) {
            return;
        }
        this.world.setOwned(this.mode.owner == gs.getOwner());
        this.world.refresh();
        Player p = this.world;
        p.status.primary = p.primaryFor(gs);
        Player p2 = this.world;
        p2.status.secondary = p2.secondaryFor(gs);
        this.world.view.invalidate();
    }

    @Override
    public final boolean isPersistent() {
        return true;
    }

    @Override
    public final Phase getKind() {
        return Phase.IMMEDIATE;
    }
}
