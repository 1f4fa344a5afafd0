/*
 * Builds a short stage effect. It tweens with palette colour 31 alongside the spawn looked up as
 * "fever_dreams_proc", pauses, then runs a second tween with its two middle values swapped. The
 * action root is attached to the scene root and shown, and the effect finishes immediately.
 */
package app.ui;

public final class FeverDreamsEffect extends Stage2 {

    public FeverDreamsEffect(final Player ts) {
        super(ts);
    }

    @Override
    public final Stage2 build() {
        (this.root = ActionBuilder.create().begin()
                .add(tween(14, 0.75f, 0.0f, 0.75f, Palette.color(31)))
                .add(lookupSpawn("fever_dreams_proc")).end().pause(0.8f)
                .add(tween(14, 0.75f, 0.75f, 0.0f, Palette.color(31)))).attachTo(Scene.root);

        Scene.show(this.root);

        this.finish();

        return this;
    }

    /**
     * Pausing is refused whatever the argument is.
     */
    @Override
    public final boolean canPause(final boolean b) {
        return false;
    }
}
