/*
 * Builds a scene's action graph and shows it. A sequence of a fade, four keyframes, a shake and a
 * delay is crossfaded twice with frame steps at weights 0.8 and 1.6. That result is combined with
 * two color tweens and a pause, and the graph is attached under `Scene.root`. The graph is stored
 * in `root` before it is shown, then `finish` runs and the builder returns itself.
 */
package app.ui;

public final class SceneBuilderA extends Stage2 {
    public SceneBuilderA(Player state) {
        super(state);
    }

    @Override
    public final Stage2 build() {
        (this.root = GraphFactory.combine(ColorBlend.crossfade(ColorBlend.crossfade(ActionBuilder.create().begin().add(fade(0, 0.4f))
                .end().begin().add(keyframe((byte) 2, (short) 1779, 1, 14, 0.0f, 0.9921875f, Stage2.EASING))
                .add(keyframe((byte) 2, (short) 1427, 1, 14, 1333.3334f, 0.859375f, Stage2.EASING))
                .add(keyframe((byte) 2, (short) 1473, 2, 14, 1500.0f, 0.3125f, Stage2.EASING))
                .add(keyframe((byte) 2, (short) 1473, 1, 14, 1783.3334f, 0.15625f, Stage2.EASING))
                .add(shake(14, 2, 1, 0.032f, 0.096f, -0.30004883f, 0.30004883f))
                .add(delay(422)), frame(-1, 422, 1, 9, 8, 0.5f), 0.8f)
                .add(frame(-1, 422, 0, 9, 8, 0.5f)), frame(-1, 422, 2, 9, 8, 0.5f), 1.6f),
                tween(14, 0.75f, 0.0f, 0.75f, Palette.color(32767)))
                .add(tween(14, 0.75f, 0.75f, 0.0f, Palette.color(32767)))
                .add(pause(0.4f)).end().begin().end()).attachTo(Scene.root);
        // The graph is already attached by this point, so showing it here displays the complete
        // tree.
        Scene.show(this.root);
        this.finish();
        return this;
    }
}
