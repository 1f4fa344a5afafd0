/*
 * Enters a level as a LEVEL-phase command. The constructor captures the player's unlock level and
 * decides whether a sound is due. execute builds the view, installs it as the root view, updates
 * the level panel and resets the session layers. isReady then waits for execute, a settled health
 * bar and a loaded view.
 */
package app.ui;

public final class LevelEnterTask extends Command2 {
    public boolean loaded;
    public boolean needsReload;
    public final short unlockLevel;
    public final BattleUnitPanel level;
    public final Stage2 view;
    public final Player owner;

    public LevelEnterTask(Player player, BattleUnitPanel level) {
        // needsReload is true when the panel's health is at least the unlock level; the unlock
        // level is read once and kept for execute.
        this.needsReload = level.getHealth() >= (this.unlockLevel = player.unlockLevel());
        this.level = level;
        this.owner = player;
        this.view = (new ViewFactory(player)).create(player);
    }

    @Override
    public final boolean isReady() {
        // The health bar counts as settled when it is full or has stopped animating.
        return this.loaded && (this.level.healthBar.value == this.level.healthBar.max || !this.level.healthBar.animating) && this.view.isLoaded();
    }

    @Override
    public final void execute() {
        this.view.build();
        Game.screens.root.view = this.view;
        this.level.updateUnit(this.owner, true, this.unlockLevel);
        if (Game.session != null) {
            Layer layer;
            // The level layer is reset only when it exists and is not the default layer, so the
            // default layer, which is reset next, is not reset twice.
            if ((layer = Game.session.getLayer(LayerKind.LEVEL)) != null && layer != Game.session.defaultLayer) {
                layer.reset();
            }

            Game.session.defaultLayer.reset();
        }

        this.loaded = true;
        // The sound plays at most once for this task, because the flag is cleared after playing.
        if (this.needsReload) {
            Sounds.play(this.owner.isLocal ? this.owner.getLocalSprite() : this.owner.sprite);
            this.needsReload = false;
        }

    }

    @Override
    public final Phase getKind() {
        return Phase.LEVEL;
    }
}
