/*
 * Stage that builds a single-step action sequence from the "spawn_present" spawn lookup, attaches
 * and shows it at the scene root, then finishes at once; canPause always returns false.
 */
package app.ui;

public final class SpawnPresentStage extends Stage2 {
    public SpawnPresentStage(final Player player) {
        super(player);
    }

    @Override
    public final Stage2 build() {
        final ActionBuilder builder = this.root = ActionBuilder.create().begin().add(lookupSpawn("spawn_present")).end();
        builder.attachTo(Scene.root);
        Scene.show(this.root);
        this.finish();
        return this;
    }

    @Override
    public final boolean canPause(final boolean flag) {
        return false;
    }
}
