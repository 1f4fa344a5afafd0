/*
 * Stage that builds and shows a long keyframed animation graph at the scene root, then finishes
 * straight away.
 */
package app.ui;

public final class StageSetupB extends Stage2 {
    public StageSetupB(final Player player) {
        super(player);
    }

    /**
     * The chain starts with fade(1, 0.4F), pulse(14, 1), delay(609) and frames 0 to 3 on 609.
     * pulse(4, 12288) then rises from 0 to 0.75, and the closing section reverses it from 0.75 to
     * 0. The keyframes are grouped by their short value and the int after it, not sorted by time.
     * For example, 1475 with 1 has keyframes at 2500, 2833.3333 and 3166.6667, and 1475 with 2 has
     * keyframes from 1333.3334 to 2166.6667. The last of those is crossfaded with 1.2F. After
     * fade(1, 0.8F), loop().scale(1.4F) wraps two shakes and pulse(16, 1). Pulses 4, 14 and 16 are
     * each turned back off before pause(0.4F).
     */
    @Override
    public final Stage2 build() {
        (this.root = ColorBlend.crossfade(ActionBuilder.create().begin().add(fade(1, 0.4F)).add(pulse(14, 1)).add(delay(609)).add(frame(-1, 609, 0, 11, 8, 0.25F))
                .add(frame(-1, 609, 1, 11, 8, 0.25F)).add(frame(-1, 609, 2, 11, 8, 0.25F)).add(frame(-1, 609, 3, 11, 8, 0.25F))
                .add(pulse(4, 12288, 0.0F, 0.75F, 0.05F)).add(keyframe((byte) 2, (short) 1509, 1, 16, 250.0F, 0.859375F, EASING))
                .add(keyframe((byte) 2, (short) 1418, 3, 16, 1166.6666F, 0.9375F, EASING))
                .add(keyframe((byte) 2, (short) 1376, 3, 16, 3000.0F, 0.0F, EASING))
                .add(keyframe((byte) 2, (short) 1466, 1, 16, 1333.3334F, 0.859375F, EASING))
                .add(keyframe((byte) 2, (short) 1466, 1, 16, 1500.0F, 0.859375F, EASING))
                .add(keyframe((byte) 2, (short) 1466, 1, 16, 1666.6666F, 0.859375F, EASING))
                .add(keyframe((byte) 2, (short) 1466, 1, 16, 1833.3334F, 0.859375F, EASING))
                .add(keyframe((byte) 2, (short) 1466, 1, 16, 2000.0F, 0.859375F, EASING))
                .add(keyframe((byte) 2, (short) 1466, 1, 16, 2166.6667F, 0.859375F, EASING))
                .add(keyframe((byte) 2, (short) 1475, 1, 16, 2500.0F, 0.9921875F, EASING))
                .add(keyframe((byte) 2, (short) 1475, 1, 16, 2833.3333F, 0.390625F, EASING))
                .add(keyframe((byte) 2, (short) 1475, 1, 16, 3166.6667F, 0.078125F, EASING))
                .add(keyframe((byte) 2, (short) 1475, 2, 16, 1333.3334F, 0.7421875F, EASING))
                .add(keyframe((byte) 2, (short) 1475, 2, 16, 1450.0F, 0.78125F, EASING))
                .add(keyframe((byte) 2, (short) 1475, 2, 16, 1600.0F, 0.8203125F, EASING))
                .add(keyframe((byte) 2, (short) 1475, 2, 16, 1816.6666F, 0.703125F, EASING))
                .add(keyframe((byte) 2, (short) 1475, 2, 16, 1950.0F, 0.7421875F, EASING)),
                keyframe((byte) 2, (short) 1475, 2, 16, 2166.6667F, 0.6640625F, EASING), 1.2F).add(fade(1, 0.8F)).end().end().loop()
                .scale(1.4F).begin().add(shake(16, 2, 6, 0.0F, 0.096F, 0.0F, -0.19995117F))
                .add(shake(16, 2, 12, 0.016F, 0.016F, 0.30004883F, 0.0F)).add(pulse(16, 1)).end().end().end().begin()
                .add(pulse(4, 12288, 0.75F, 0.0F, 0.05F)).add(pulse(14, 0)).add(pulse(16, 0)).add(pause(0.4F)).end().begin().end())
                .attachTo(Scene.root);
        // Attach, show, finish, in that order; build returns this without waiting for playback.
        Scene.show(this.root);
        this.finish();
        return this;
    }
}
