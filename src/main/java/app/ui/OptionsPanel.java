/*
 * Builds and shows the options animation. An inner track scaled by 0.6 plays a keyframe and a
 * pulse and is combined with a shake. It then runs a fade, keyframes, a move, a delay, a frame and
 * a second shake. The whole is crossfaded at 0.6 with a colour tween from 0 to 0.75, then the
 * tween runs back to 0. A final track pulses and pauses before an empty closing track.
 */
package app.ui;

public final class OptionsPanel extends Stage2 {
    public OptionsPanel(Player player) {
        super(player);
    }

    @Override
    public final Stage2 build() {
        (this.root =
                ColorBlend.crossfade(GraphFactory.combine(ScaledBuilders.createScaled(0.6F).add(this.keyframe((byte)2, (short)1452, 1, 14, 0F, 0.9375F, EASING)).add(this.pulse(14, 1)), this.shake(14, 2, 1, 0.016F, 0.16F, 0.39990234F, 0.39990234F)).add(this.fade(1, 0.4F)).add(this.keyframe((byte)2, (short)1440, 1, 16, 0F, 0.9375F, EASING)).add(this.keyframe((byte)2, (short)1440, 2, 16, 500F, 0.9375F, EASING)).add(this.keyframe((byte)2, (short)1463, 3, 16, 0F, 0.9375F, EASING)).add(this.keyframe((byte)2, (short)1376, 3, 16, 1333.3334F, 0F, EASING)).add(this.move(3, 0, 0F, 1280F)).add(this.pulse(16, 1)).add(this.delay(373)).add(this.frame(-1, 373, 0, 11, 8, 0.5F)).add(this.shake(16, 2, 6, 0.032F, 0.016F, 0.19995117F, 0F)), this.tween(16, 0.5F, 0F, 0.75F, Palette.color(31)), 0.6F).add(this.tween(16, 0.5F, 0.75F, 0F, Palette.color(31))).add(this.pulse(16, 0)).end().end().end().begin().add(this.pulse(14, 0)).add(this.pause(0.4F)).end().begin().end()).attachTo(Scene.root);
        Scene.show(this.root);
        this.finish();
        return this;
    }
}
