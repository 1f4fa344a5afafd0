/*
 * Builds and shows a menu animation. A track scaled by 0.6 plays timed keyframes, a delay and a
 * frame, is crossfaded at 0.6 with a second frame, and then fades. The builder is scaled by 1.4
 * and combined with a shake, followed by a pulse, a pause and an empty closing track.
 */
package app.ui;

public final class MenuPanel extends Stage2 {
    public MenuPanel(Player player) {
        super(player);
    }

    @Override
    public final Stage2 build() {
        (this.root =
                GraphFactory.combine(ColorBlend.crossfade(ScaledBuilders.createScaled(0.6F).add(this.keyframe((byte)2, (short)1480, 1, 16, 0F, 0.9375F, EASING)).add(this.keyframe((byte)2, (short)1529, 1, 16, 1000F, 0.9375F, EASING)).add(this.keyframe((byte)2, (short)1529, 2, 16, 1166.6666F, 0.9375F, EASING)).add(this.keyframe((byte)2, (short)1529, 1, 16, 1333.3334F, 0.9375F, EASING)).add(this.keyframe((byte)2, (short)1529, 2, 16, 1500F, 0.9375F, EASING)).add(this.keyframe((byte)2, (short)1529, 1, 16, 1666.6666F, 0.9375F, EASING)).add(this.keyframe((byte)2, (short)1529, 2, 16, 1833.3334F, 0.9375F, EASING)).add(this.delay(222)).add(this.frame(-1, 222, 0, 9, 11, 0.625F)), this.frame(-1, 222, 1, 11, 8, 0.625F), 0.6F).add(this.fade(1, 0.4F)).end().end().end().scale(1.4F).begin(), this.shake(16, 2, 4, 0.032F, 0.016F, 0.30004883F, 0F)).add(this.pulse(14, 0)).add(this.pause(0.4F)).end().begin().end()).attachTo(Scene.root);
        Scene.show(this.root);
        this.finish();
        return this;
    }
}
