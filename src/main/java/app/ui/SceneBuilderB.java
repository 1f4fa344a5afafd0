/*
 * Builds a scene's action graph and shows it. A fade, three keyframes, a pulse, a delay and four
 * frame steps are crossfaded with a fifth frame step at weight 0.4, followed by a second pulse.
 * The result is combined with a shake and ends with two pulses and a pause. It is attached under
 * `Scene.root`, shown, then `finish` runs and the builder returns itself.
 */
package app.ui;

public final class SceneBuilderB extends Stage2 {
    public SceneBuilderB(Player state) {
        super(state);
    }

    @Override
    public final Stage2 build() {
        (this.root = GraphFactory.combine(ColorBlend.crossfade(ActionBuilder.create().begin().add(fade(1, 0.4f))
                .add(keyframe((byte) 2, (short) 1421, 1, 16, 166.66667f, 0.859375f, Stage2.EASING))
                .add(keyframe((byte) 2, (short) 1575, 2, 16, 500.0f, 0.859375f, Stage2.EASING))
                .add(keyframe((byte) 2, (short) 1693, 1, 16, 500.0f, 0.9375f, Stage2.EASING))
                .add(pulse(14, 1)).add(delay(293))
                .add(frame(-1, 293, 1, 11, 8, 0.5f))
                .add(frame(-1, 293, 0, 11, 8, 0.5f))
                .add(frame(-1, 293, 2, 11, 8, 0.25f)),
                frame(-1, 293, 3, 11, 8, 0.25f), 0.4f)
                .add(pulse(16, 1)), shake(16, 2, 3, 0.032f, 0.016f, 0.5f, 0.0f)).add(pulse(14, 0))
                .add(pulse(16, 0)).add(pause(0.4f)).end().begin().end())
                .attachTo(Scene.root);
        Scene.show(this.root);
        this.finish();
        return this;
    }
}
