package app.ui;

public final class SpawnPresentStage extends Layout {
    public SpawnPresentStage(final Player player) {
        super(player);
    }

    @Override
    public final Layout build() {
        // The root is a single grid tagged "spawn_present" with no actions added.
        final ActionBuilder builder = this.root = ActionBuilder.create().begin().withGrid(tag("spawn_present")).end();
        builder.attach(Navigator.DEFAULT_LAYER);
        Navigator.push(this.root);
        this.onBuilt();
        return this;
    }

    /**
     * Always false, whatever the flag, so this stage never allows pausing.
     */
    @Override
    public final boolean canPause(final boolean flag) {
        return false;
    }
}
