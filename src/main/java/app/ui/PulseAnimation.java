/*
 * Builds a one-shot action graph of fades, pulses, a keyframe crossfade and flag toggles, attaches
 * it under Scene.root, shows it and finishes the stage within build, returning itself.
 */
package app.ui;

public final class PulseAnimation extends Stage2 {
    public PulseAnimation(final Player player) {
        super(player);
    }

    /**
     * Flags 0 and 1 are cleared and later set again, while flag 2 is set after delay(31) and
     * cleared near the end of the chain.
     */
    @Override
    public final Stage2 build() {
        (this.root = GraphFactory.combine(ColorBlend.crossfade(GraphFactory.combine(ActionBuilder.create().begin().add(this.fade(0, 0.6f)).end().begin().add(this.pulse(14, 1)).add(this.pulse(16, 1)), this.pulse(4, 0, 0.0f, 0.9375f, 0.05f)).add(this.delay(31)).add(this.setFlag(2, true)).end().begin().add(this.pulse(4, 0, 0.9375f, 0.0f, 0.05f)).add(this.setFlag(1, false)).add(this.setFlag(0, false)), this.keyframe((byte)2, (short)1505, 1, 14, 0.0f, 0.8984375f, EASING), 1.0f), this.pulse(4, 0, 0.0f, 0.9375f, 0.05f)).add(this.pulse(4, 0, 0.9375f, 0.0f, 0.05f)).add(this.setFlag(1, true)).add(this.setFlag(0, true)).add(this.setFlag(2, false)).add(this.pulse(14, 0)).scale(0.6f).add(this.pulse(16, 0)).end().begin().end()).attachTo(Scene.root);
        Scene.show(this.root);
        this.finish();
        return this;
    }
}
