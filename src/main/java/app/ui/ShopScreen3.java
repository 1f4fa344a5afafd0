/*
 * Builds a shop transition animation from one chained expression: a fade, a shake, five keyframes,
 * a 468 delay and five frame steps for indices 0 to 4, cross-faded at 0.8, then pulses and a
 * pause. build then attaches the root to the scene root, shows it, calls finish and returns
 * itself.
 */
package app.ui;

public final class ShopScreen3 extends Stage2 {
    public ShopScreen3(Player gfx) {
        super(gfx);
    }

    @Override
    public final Stage2 build() {
        this.root = GraphFactory.combine(ColorBlend.crossfade(ActionBuilder.create().begin().add(this.fade(1, 0.4F)).end().begin().add(this.shake(14, 2, 3, 0.016F, 0.096F, 1.0F, 0.0F)).add(this.keyframe((byte)2, (short)1411, 1, 16, 333.33334F, 0.9375F, this.EASING)).add(this.keyframe((byte)2, (short)1376, 1, 16, 1250.0F, 0.0F, this.EASING)).add(this.keyframe((byte)2, (short)1447, 2, 16, 0.0F, 0.78125F, this.EASING)).add(this.keyframe((byte)2, (short)1420, 1, 16, 1000.0F, 0.9375F, this.EASING)).add(this.keyframe((byte)2, (short)1424, 2, 16, 1000.0F, 0.78125F, this.EASING)).add(this.delay(468)).add(this.frame(-1, 468, 3, 11, 8, 0.5F)).add(this.frame(-1, 468, 4, 11, 8, 0.5F)).add(this.frame(-1, 468, 2, 11, 8, 0.5F)).add(this.frame(-1, 468, 1, 11, 8, 0.5F)), this.frame(-1, 468, 0, 11, 8, 0.5F), 0.8F).add(this.pulse(16, 1)), this.shake(16, 2, 2, 0.0F, 0.032F, -0.19995117F, 0.19995117F)).add(this.pulse(16, 0)).add(this.pause(0.4F)).end().begin().end();
        this.root.attachTo(Scene.root);
        Scene.show(this.root);
        this.finish();
        return this;
    }
}
