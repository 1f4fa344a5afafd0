/*
 * Stage that builds a looping animation graph from one chain of builder calls, attaches it to the
 * scene root, shows it, and finishes as soon as it is built.
 */
package app.ui;

public final class StageSetupA extends Stage2 {
    public StageSetupA(final Player player) {
        super(player);
    }

    /**
     * The chain opens with fade(0, 0.4F) and pulse(14, 1), sets four 1826 keyframes at 0, 250, 500
     * and 750 alternating between 1 and 2, then delay(425) and frames on 425. Nested crossfade and
     * combine calls join a builder with one more action; the three-argument form also takes a
     * float such as 0.2F or 0.6F. After loop().scale(0.4F), a section of 1827 keyframes runs, with
     * tween(16) going 0 to 0.75 and back around pulse(16, 1). Both pulses are set back to 0 before
     * pause(0.4F) and the final empty section.
     */
    @Override
    public final Stage2 build() {
        (this.root = GraphFactory.combine(ColorBlend.crossfade(GraphFactory.combine(ColorBlend.crossfade(ActionBuilder.create().begin().add(fade(0, 0.4F)).add(pulse(14, 1))
                .add(keyframe((byte) 2, (short) 1826, 1, 14, 0.0F, 0.390625F, EASING))
                .add(keyframe((byte) 2, (short) 1826, 2, 14, 250.0F, 0.390625F, EASING))
                .add(keyframe((byte) 2, (short) 1826, 1, 14, 500.0F, 0.390625F, EASING))
                .add(keyframe((byte) 2, (short) 1826, 2, 14, 750.0F, 0.390625F, EASING)).add(delay(425))
                .add(frame(-1, 425, 5, 9, 8, 0.25F)).add(frame(-1, 425, 6, 9, 8, 0.25F)).add(frame(-1, 425, 7, 9, 8, 0.25F))
                .add(frame(-1, 425, 8, 9, 8, 0.25F)), shake(14, 2, 4, 0.016F, 0.048F, 0.0F, 0.30004883F), 0.2F)
                .add(frame(-1, 425, 0, 9, 8, 0.25F)).add(frame(-1, 425, 1, 9, 8, 0.25F)).add(frame(-1, 425, 2, 9, 8, 0.25F)),
                frame(-1, 425, 3, 9, 8, 0.25F)).add(fade(1, 0.4F)).loop().scale(0.4F).begin()
                .add(keyframe((byte) 2, (short) 1827, 1, 16, 0.0F, 0.9375F, EASING))
                .add(keyframe((byte) 2, (short) 1827, 1, 16, 300.0F, 0.9375F, EASING))
                .add(keyframe((byte) 2, (short) 1827, 1, 16, 500.0F, 0.9921875F, EASING))
                .add(tween(16, 0.5F, 0.0F, 0.75F, Palette.color(22))), frame(-1, 425, 4, 11, 8, 0.5F), 0.6F).add(pulse(16, 1))
                .add(tween(16, 0.5F, 0.75F, 0.0F, Palette.color(22))), shake(16, 2, 3, 0.032F, 0.016F, 0.0F, 0.30004883F))
                .add(pulse(16, 0)).add(pulse(14, 0)).add(pause(0.4F)).end().begin().end()).attachTo(Scene.root);
        // The root is attached before it is shown.
        Scene.show(this.root);
        // finish runs right after showing, so build does not wait for the animation and returns
        // this.
        this.finish();
        return this;
    }
}
