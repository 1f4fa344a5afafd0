/*
 * Stage whose build assembles one nested action tree of keyframes, moves, fades, pulses, tweens,
 * shakes and frames, attaches it to the scene root, shows it and finishes. All timing and target
 * values are fixed in the call chain.
 */
package app.ui;

public final class TrackBuilder extends Stage2 {

    public TrackBuilder (Player player) {
        super(player);
    }

    /**
     * The tree is built inside out, starting with the innermost ActionBuilder sequence that ends
     * in delay(731). Each ColorBlend.crossfade wraps the chain so far together with one more
     * action and a float; these floats rise through 0.6, 1.8, 3.4, 3.7 and 4.3. The outer begin
     * and end groups add pauses of 1.4 and 4.82, and flag 14 is set to true inside and back to
     * false at the end. The root is attached before Scene.show and finish run.
     */
    @Override
    public Stage2 build () {

        (this.root = ColorBlend.crossfade(
                ColorBlend.crossfade(
                        ColorBlend.crossfade(
                                ColorBlend.crossfade(
                                        ColorBlend.crossfade(ActionBuilder.create().begin().add(keyframe((byte) 2, (short) 2006, 1, 14, 0.0f, 0.9921875f, EASING))
                                                        .add(move(1, 1, 640, 320)).add(keyframe((byte) 2, (short) 1376, 1, 14, 1000.0f, 0.0f, EASING)).add(keyframe((byte) 2, (short) 1976, 2, 14, 833.3333f, 0.9921875f, EASING))
                                                        .add(keyframe((byte) 2, (short) 1590, 1, 14, 1333.3334f, 0.9921875f, EASING))
                                                        .add(keyframe((byte) 2, (short) 1995, 2, 16, 2166.6667f, 0.9921875f, EASING)).add(move(2, 1, 2080, 160))
                                                        .add(fade(0, 0.8f)).add(pulse(4, 0, 0.0f, 0.75f, 0.05f)).add(tween(14, 0.5f, 0.0f, 0.75f, Palette.color(22912)))
                                                        .add(delay(731)),
                                                frame(-1, 731, 4, 9, 8, 0.75f), 0.6f)
                                                .add(frame(-1, 731, 4, 9, 8, 0.75f)).add(frame(-1, 731, 0, 9, 8, 0.75f)).add(setFlag(14, true)).end().end().begin().pause(1.4f)
                                                .begin().add(shake(14, 1, 0, 0.016f, 0.384f, 0.0f, 12.0f)).add(frame(-1, 731, 3, 9, 8, 0.25f)).add(frame(-1, 731, 1, 9, 8, 0.25f)),
                                        frame(-1, 731, 6, 9, 8, 0.75f), 1.8f).add(pulse(14, 3)).add(frame(-1, 731, 4, 0, 0, 2.5f)),
                                frame(-1, 731, 7, 0, 0, 2.5f), 3.4f).add(frame(-1, 731, 2, 2, 0, 0.0f)).add(fade(1, 0.3f)).add(keyframe((byte) 2, (short) 1816, 1, 16, 0.0f, 0.9921875f, EASING)),
                        keyframe((byte) 2, (short) 1981, 2, 16, 333.33334f, 0.9921875f, EASING), 3.7f).add(tween(16, 0.5f, 0.0f, 0.75f, Palette.color(22912)))
                        .add(shake(16, 2, 1, 0.016f, 0.064f, 0.30004883f, -0.30004883f)).add(shake(16, 2, 12, 0.016f, 0.016f, 0.5f, 0.0f)).add(frame(-1, 731, 3, 11, 8, 0.25f))
                        .add(frame(-1, 731, 5, 11, 8, 0.75f)).add(frame(-1, 731, 1, 11, 8, 0.75f)).add(pulse(16, 1)).add(pulse(14, 4)),
                shake(14, 5, 0, 0.016f, 0.128f, 0.0f, 0.0f), 4.3f)
                .add(pulse(4, 0, 0.75f, 0.0f, 0.05f)).add(tween(14, 0.5f, 0.75f, 0.0f, Palette.color(22912))).add(tween(16, 0.5f, 0.75f, 0.0f, Palette.color(22912))).add(pulse(16, 0))
                .add(pause(0.4f)).end().end().begin().pause(4.82f).begin().add(setFlag(14, false)).end().end().end().begin().end()).attachTo(Scene.root);

        Scene.show(root);
        finish();

        return this;
    }
}
