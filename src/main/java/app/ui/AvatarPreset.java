package app.ui;

/**
 * Preset screen that plays a crossfade timeline when it is built.
 */
public final class AvatarPreset extends Layout {
    public AvatarPreset(Player player) {
        super(player);
    }

    /**
     * The timeline fades in, runs keyframes on two tracks, 1/14 and 2/16, stepping from 0.78125
     * down to 0.0390625 at 0, 333, 667 and 1000, then fades out.
     */
    @Override
    public final Layout build() {
        (this.fade = ColorBlend.crossfade(Timelines.join(ActionBuilder.start().beginGroup().then(fadeIn(0, 0.6f)).then(pause(14, 1)).endGroup().beginGroup()
                .then(tween(14, 0.25f, 0.0f, 1.0f, Easings.of(0))).then(particles(4, 32767, 0.0f, 0.9375f, 0.05f))
                .then(keyframe((byte) 2, (short) 1724, 1, 14, 0.0f, 0.78125f, ramp))
                .then(keyframe((byte) 2, (short) 1724, 1, 14, 333.33334f, 0.390625f, ramp))
                .then(keyframe((byte) 2, (short) 1724, 1, 14, 666.6667f, 0.15625f, ramp))
                .then(keyframe((byte) 2, (short) 1724, 1, 14, 1000.0f, 0.0390625f, ramp))
                .then(keyframe((byte) 2, (short) 1724, 2, 16, 0.0f, 0.78125f, ramp))
                .then(keyframe((byte) 2, (short) 1724, 2, 16, 333.33334f, 0.390625f, ramp))
                .then(keyframe((byte) 2, (short) 1724, 2, 16, 666.6667f, 0.15625f, ramp)),
                keyframe((byte) 2, (short) 1724, 2, 16, 1000.0f, 0.0390625f, ramp)).then(tween(14, 0.25f, 1.0f, 1.0f, Easings.of(0))),
                particles(4, 32767, 0.9375f, 0.9375f, 0.025f), 1.0f).then(tween(14, 0.5f, 1.0f, 0.0f, Easings.of(0)))
                .then(particles(4, 32767, 0.9375f, 0.0f, 0.05f)).then(pause(14, 0)).hold(0.6f).endGroup().endGroup().endGroup().beginGroup().endGroup()).attach(Navigator.DEFAULT);
        // The fade is stored before it is pushed, so the layout keeps a handle to the running
        // timeline.
        Navigator.push(this.fade);
        refresh();
        // Returns itself so calls can be chained.
        return this;
    }
}
