/*
 * Builds a one-shot skill animation, attaches it to the scene root, shows it and finishes the
 * stage within the same build call.
 */
package app.ui;

public final class FlowSkillEffect extends Stage2 {

    public FlowSkillEffect(Player source) {
        super(source);
    }

    @Override
    public final Stage2 build() {
        // The opening sequence is a fade, a pulse up, two flags, two keyframes, a 3086 delay and a
        // frame step. It is crossfaded with frame steps at 0.08f and then 0.16f. Two frames, a
        // tween up, a pulse and two shakes follow. The closing steps set flag 0 back to true and
        // run the opening pulse and tween back down (0.875 to 0, 0.75 to 0). The trailing
        // begin/end pair adds an empty group.
        this.root =  GraphFactory.combine(ColorBlend.crossfade(ColorBlend.crossfade(GraphFactory.combine(ActionBuilder.create()
                                .begin()
                                .add(fade(3, 0.4f)),
                                pulse(4, (byte) 0, 0, 0.875f, 0.1f))
                                .add(setFlag(0, false))
                                .add(setFlag(1, true))
                                .add(keyframe((byte) 2, (short) 1522, (byte) 1, (byte) 16, 0, 0.9375f, EASING))
                                .add(keyframe((byte) 2, (short) 1458, (byte) 2, (byte) 16, 1000, 0.9375f, EASING))
                                .add(delay(3086))
                                .add(frame(-1, 3086, (byte) 0, (byte) 3, 1, 0.5f)),
                                    frame(-1, 3086, (byte) 2, (byte) 3, 1, 0.5f), 0.08f),
                                frame(-1, 3086, (byte) 0, (byte) 3, 1, 0.5f), 0.16f)
                    .add(frame(-1, 3086, (byte) 0, (byte) 3, 1, 0.5f))
                    .add(frame(-1, 3086, (byte) 1, (byte) 3, 1, 0.5f))
                    .add(tween(16, 1.f, 0, 0.75f, Palette.color(1023)))
                    .add(pulse(16, 1))
                    .add(shake(16, (byte) 2, (byte) 6, 0.016f, 0.032f, 0.19995117f, 0)),
                shake(16, (byte) 2, (byte) 6, 0.016f, 0.032f, 0.050048828f, -0.050048828f))
                .add(setFlag(0, true))
                .add(setFlag(1, true))
                .add(pause(0.4f))
                .add(pulse(4, (byte) 0, 0.875f, 0.f, 0.1f))
                .add(tween(16, 1, 0.75f, 0.f, Palette.color(1023)))
                .add(pulse(16, 0))
                        .end()
                .begin()
                .end();
        this.root.attachTo(Scene.root);

        Scene.show(this.root);

        this.finish();
        return this;
    }
}
