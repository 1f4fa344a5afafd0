/*
 * Stage that builds a short looping graph, attaches and shows it at the scene root, then finishes
 * immediately.
 */
package app.ui;

public final class StageSetupD extends Stage2 {
    public StageSetupD(final Player player) {
        super(player);
    }

    /**
     * An empty opening section is crossfaded with a 1421 keyframe using 0.08F, followed by fade(1,
     * 0.4F) and loop().scale(0.2F). Next come delay(191), two frames on 191, pulse(16, 1), a
     * shake, keyframes for 1475 and 1376, and move(1, 1, 320, 160), all combined with a 1703
     * keyframe. Here pause(0.4F) comes before pulse(16, 0).
     */
    @Override
    public final Stage2 build() {
        (this.root = GraphFactory.combine(ColorBlend.crossfade(ActionBuilder.create().begin(), keyframe((byte) 2, (short) 1421, 1, 14, 0.0F, 0.8984375F, EASING), 0.08F)
                .add(fade(1, 0.4F)).end().end().loop().scale(0.2F).begin().add(delay(191)).add(frame(-1, 191, 0, 11, 8, 0.5F))
                .add(frame(-1, 191, 1, 11, 8, 0.5F)).add(pulse(16, 1))
                .add(shake(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F))
                .add(keyframe((byte) 2, (short) 1475, 1, 16, 0.0F, 0.703125F, EASING))
                .add(keyframe((byte) 2, (short) 1376, 1, 16, 500.0F, 0.0F, EASING)).add(move(1, 1, 320.0F, 160.0F)),
                keyframe((byte) 2, (short) 1703, 2, 16, 0.0F, 0.9375F, EASING)).add(pause(0.4F)).add(pulse(16, 0)).end().begin().end())
                .attachTo(Scene.root);
        // Attach happens before show, and finish follows at once.
        Scene.show(this.root);
        this.finish();
        return this;
    }
}
