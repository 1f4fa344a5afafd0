/*
 * Builds a one-off arena animation graph when build() runs. It chains pulses, flag toggles,
 * keyframes, shakes, rotations and frames into ActionBuilder chains, then layers them with nested
 * ColorBlend.crossfade calls. The three locals feed each other in order: effect is the input to
 * motion, and motion is the innermost input to playerFrame. Flags 18, 0 and 1 are changed near the
 * start of the chain and set back at its end, so reordering the chain moves when they flip.
 */
package app.ui;

public final class ArenaScene extends Stage2 {

    public ArenaScene(Player ctx) {
        super(ctx);
    }

    @Override
    public final Stage2 build() {
        // The first begin() group turns flag 18 on, and the second waits 4 before setting flag 2.
        // Combine pairs that chain with a pulse taking 0.0 and 0.875; flags 0 and 1 are then
        // cleared.
        ActionBuilder effect = GraphFactory.combine(ActionBuilder.create().begin().scale(0.6f)
                .add(this.setFlag(18, true)).end().begin().add(this.delay(4)).add(this.setFlag(2, true)), this.pulse(4, 0, 0.0f, 0.875f, 0.025f))
                .add(this.shake(4, -20, 0, 2.08f)).add(this.setFlag(0, false)).add(this.setFlag(1, false))
                .add(this.pulse(3, 0, 0.875f, 0.375f, 0.025f)).add(this.keyframe((byte) 2, (short) 1706, 1, 16, 0.0f, 0.9375f, this.EASING))
                .add(this.keyframe((byte) 2, (short) 1417, 2, 16, 0.0f, 0.9765625f, this.EASING)).add(this.keyframe((byte) 2, (short) 1376, 2, 16, 666.6667f, 0.0f, this.EASING))
                .add(this.keyframe((byte) 2, (short) 1897, 1, 16, 1500.0f, 0.9921875f, this.EASING)).add(this.move(1, 1, 1920.0f, 480.0f)).add(this.keyframe((byte) 2, (short) 1376, 1, 16, 2500.0f, 0.0f, this.EASING))
                .add(this.keyframe((byte) 2, (short) 1475, 2, 16, 1500.0f, 0.9375f, this.EASING)).add(this.delay(217)).add(this.frame(-1, 217, 4, 9, 8, 0.5f));
        // motion blends two rotate actions over effect at 0.12 and then 0.24, then appends a
        // rotate whose last argument is 1440 instead of 240.
        ActionBuilder motion = ColorBlend.crossfade(ColorBlend.crossfade(effect, this.rotate(217, 3, 9, 11, 0.5f, 360.0f), 0.12f), this.rotate(217, 3, 9, 11, 0.5f, 240.0f), 0.24f).add(this.rotate(217, 2, 9, 11, 0.5f, 1440.0f));
        // The nested crossfade calls read inside out: motion is blended at 0.36, then the growing
        // result at 0.48, 0.6, 0.72, 0.92 and 1.12, with add() steps spliced between levels. After
        // that the builder is reversed and scaled by 1.72, a pulse runs back from 0.375 to 0.875
        // before a pause, and flags 1, 0 and 18 are restored.
        final ActionBuilder playerFrame = ColorBlend.crossfade(ColorBlend.crossfade(ColorBlend.crossfade(ColorBlend.crossfade(ColorBlend.crossfade(ColorBlend.crossfade(
                motion, this.rotate(217, 3, 9, 11, 0.5f, 240.0f), 0.36f)
                .add(this.frame(-1, 217, 0, 11, 8, 0.5f)).add(this.fade(1, 0.4f)).add(this.rotate(217, 3, 9, 11, 0.5f, 240.0f)),
                this.frame(-1, 217, 0, 11, 8, 0.5f), 0.48f),
                this.rotate(217, 3, 9, 11, 0.5f, 240.0f), 0.6f)
                .add(this.rotate(217, 2, 9, 11, 0.5f, 1440.0f)).add(this.rotate(217, 3, 9, 11, 0.5f, 240.0f)),
                this.frame(-1, 217, 0, 11, 8, 0.5f), 0.72f)
                .add(this.frame(-1, 217, 0, 11, 8, 0.5f)),
                this.rotate(217, 3, 9, 11, 0.5f, 240.0f), 0.92f),
                this.rotate(217, 3, 9, 11, 0.5f, 240.0f), 1.12f)
                .add(this.frame(-1, 217, 0, 11, 8, 0.5f))
                .add(this.frame(-1, 217, 1, 11, 8, 0.5f)).add(this.shake(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f))
                .add(this.pulse(16, 1)).end().end().reverse()
                .scale(1.72f).begin().add(this.pulse(3, 0, 0.375f, 0.875f, 0.05f)).add(this.pause(0.4f)).end().end().end().begin()
                .add(this.pulse(16, 0)).add(this.setFlag(1, true)).add(this.setFlag(0, true)).end().begin().add(this.setFlag(18, false));
        // The closing pulse takes 0.875 then 0.0, mirroring the opening pulse's 0.0 then 0.875 in
        // effect.
        this.root = GraphFactory.combine(playerFrame, this.pulse(2, 0, 0.875f, 0.0f, 0.025f));
        // Every build() call attaches, shows and then calls finish(), in that order, and returns
        // this.
        this.root.attachTo(Scene.root);
        Scene.show(this.root);
        this.finish();
        return this;
    }
}
