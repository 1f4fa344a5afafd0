/*
 * Builds and plays a composite action graph. A fade leads into a branch that, after a delay, runs
 * three keyframes and six frames. That branch is crossfaded with a seventh frame and followed by a
 * pulse, and the result is combined with a shake. A pause, a second pulse and an empty trailing
 * block come next. The root is attached to the scene root and shown, and the effect finishes at
 * once without waiting for the actions to play.
 */
package app.ui;

public final class WhirlEffect extends Stage2 {

    public WhirlEffect(final Player ts) {
        super(ts);
    }

    @Override
    public final Stage2 build() {
        (this.root = GraphFactory.combine(ColorBlend.crossfade
                (ActionBuilder.create().begin()
                        .add(fade(1, 0.4f)).end().begin().add(delay(698))
                        .add(keyframe((byte) 2, (short) 1448, 1, 16, 133.33333f, 0.78125f, EASING))
                        .add(keyframe((byte) 2, (short) 1449, 2, 16, 200.0f, 0.625f, EASING))
                        .add(keyframe((byte) 2, (short) 1651, 1, 16, 583.3333f, 0.9921875f, EASING))
                        .add(frame(-1, 698, 4, 11, 8, 0.5f))
                        .add(frame(-1, 698, 3, 11, 8, 0.5f))
                        .add(frame(-1, 698, 5, 11, 8, 0.5f))
                        .add(frame(-1, 698, 2, 11, 8, 0.5f))
                        .add(frame(-1, 698, 1, 11, 8, 0.5f))
                        .add(frame(-1, 698, 0, 11, 8, 0.5f)),
                        frame(-1, 698, 6, 11, 8, 0.5f), 0.6f).add(pulse(16, 1)),
                        shake(16, 2, 1, 0.016f, 0.064f, -0.30004883f, 0.30004883f)).add(pause(0.4f)).add(pulse(16, 0)).end()
                .begin().end()).attachTo(Scene.root);

        Scene.show(this.root);

        this.finish();

        return this;
    }
}
