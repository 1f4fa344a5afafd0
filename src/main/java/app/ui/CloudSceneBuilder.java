/*
 * Builds one nested action tree, stores it in root, attaches it under Scene.root and shows it,
 * then calls finish before returning itself. The chain opens with fade(0, …) and pulse(16, 1) and
 * later closes them with fade(1, …) and pulse(16, 0), with three crossfade blends joining branches
 * in between.
 */
package app.ui;

/**
 * Builds the cloud animation.
 */
public final class CloudSceneBuilder
extends Stage2 {
    public CloudSceneBuilder(Player playerDefaults) {
        super(playerDefaults);
    }

    @Override
    public final Stage2 build() {
        // Each ColorBlend.crossfade wraps the chain built so far with one extra action and a float
        // (0.4, 1.8, then 2.2 from innermost out); begin and end calls nest groups and come in
        // pairs.
        this.root = ColorBlend.crossfade(ColorBlend.crossfade(ColorBlend.crossfade(ActionBuilder.create().begin().add(this.fade(0, 0.4f)).end().begin().add(this.delay(656)).add(this.frame(-1, 656, 2, 9, 8, 1.0f)),
                this.frame(-1, 656, 5, 9, 8, 1.0f), 0.4f).add(this.frame(-1, 656, 1, 9, 8, 0.75f)).add(this.pulse(16, 1))
                .add(this.shake(16, 2, 1, 0.0f, 0.032f, 0.100097656f, -0.100097656f))
                .add(this.keyframe((byte)2, (short)1522, 1, 14, 0.0f, 0.9921875f, this.EASING)),
                this.keyframe((byte)2, (short)1427, 1, 14, 1166.6666f, 0.9921875f, this.EASING), 1.8f)
                .add(this.rotate(656, 0, 9, 11, 0.5f, 360.0f)).add(this.rotate(656, 3, 9, 11, 0.5f, 360.0f)).add(this.fade(1, 0.4f)),
                this.frame(-1, 656, 4, 11, 8, 0.5f), 2.2f).add(this.shake(16, 2, 16, 0.0f, 0.048f, 0.100097656f, -0.100097656f))
                .add(this.keyframe((byte)2, (short)1849, 2, 16, 0.0f, 0.9921875f, this.EASING))
                .add(this.keyframe((byte)2, (short)1522, 1, 16, 500.0f, 0.78125f, this.EASING)).add(this.pulse(16, 0)).end().end().end().begin()
                .add(this.pause(0.4f)).end().begin().end();
        this.root.attachTo(Scene.root);
        Scene.show(this.root);
        this.finish();
        return this;
    }
}
