/*
 * Builds one action tree for the fireworks effect, stores it in root, attaches it under Scene.root
 * and shows it, then calls finish before returning itself. The chain starts with fade(0, …) and
 * pulse(14, 1), later adds fade(1, …) and pulse(14, 0), and ends with a pause followed by an empty
 * group.
 */
package app.ui;

/**
 * Builds the fireworks animation.
 */
public final class FireworksSceneBuilder
extends Stage2 {
    public FireworksSceneBuilder(Player playerDefaults) {
        super(playerDefaults);
    }

    @Override
    public final Stage2 build() {
        // Three ColorBlend.crossfade calls, with floats 0.88, 0.96 and 1.16 from innermost out,
        // each pair the chain with one more action; GraphFactory.combine then joins the result
        // with a final shake before the closing pulse and pause.
        this.root = GraphFactory.combine(ColorBlend.crossfade(ColorBlend.crossfade(ColorBlend.crossfade(ActionBuilder.create().begin().add(this.fade(0, 0.4f)).add(this.pulse(14, 1))
                .add(this.tween(14, 1.25f, 0.75f, 0.0f, Palette.color(28))).add(this.keyframe((byte)2, (short)1474, 1, 14, 0.0f, 0.9375f, this.EASING))
                .add(this.move(1, 0, 0.0f, 320.0f)).add(this.keyframe((byte)2, (short)1475, 1, 16, 1000.0f, 0.9375f, this.EASING))
                .add(this.keyframe((byte)2, (short)1475, 2, 16, 1166.6666f, 0.9375f, this.EASING))
                .add(this.keyframe((byte)2, (short)1475, 1, 16, 1333.3334f, 0.9375f, this.EASING))
                .add(this.keyframe((byte)2, (short)1475, 2, 16, 1500.0f, 0.9375f, this.EASING))
                .add(this.shake(14, 2, 4, 0.032f, 0.016f, 0.0f, 0.19995117f)),
                this.shake(14, 1, 1, 0.016f, 0.192f, 0.8000488f, 0.8000488f), 0.88f)
                .add(this.shake(14, 1, 1, 0.016f, 0.032f, 1.0f, 1.0f)), this.shake(14, 2, 2, 0.032f, 0.016f, 0.0f, 0.19995117f), 0.96f)
                .add(this.fade(1, 0.4f)).add(this.delay(231)).add(this.frame(-1, 231, 0, 11, 8, 0.5f)), this.frame(-1, 231, 1, 11, 8, 0.5f), 1.16f),
                this.shake(16, 3, 3, 0.032f, 0.016f, 1.0f, 0.0f)).add(this.pulse(14, 0)).add(this.pause(0.4f)).end().begin().end();
        this.root.attachTo(Scene.root);
        Scene.show(this.root);
        this.finish();
        return this;
    }
}
