/*
 * Builds the stage's animation graph from one ActionBuilder chain of pulses, keyframes, a move, a
 * delay and a frame. The chain is crossfaded with a second frame at 0.28, combined with a shake,
 * and attached under Scene.root. The root is shown and finish is called before the stage returns
 * itself.
 */
package app.ui;

public final class FarmSetupScreen extends Stage2 {

    public FarmSetupScreen(Player player) {
        super(player);
    }

    @Override
    public final Stage2 build() {
        (this.root = GraphFactory.combine(ColorBlend.crossfade(ActionBuilder.create().begin().add(this.pulse(14, 1))
                .add(this.keyframe((byte) 2, (short) 1411, 1, 14, 0.0F, 0.9375F, this.EASING))
                .add(this.keyframe((byte) 2, (short) 1376, 1, 14, 1000.0F, 0.0F, this.EASING))
                .add(this.move(1, 1, 480.0F, 480.0F))
                .add(this.keyframe((byte) 2, (short) 1420, 2, 16, 333.33334F, 0.9375F, this.EASING))
                .add(this.keyframe((byte) 2, (short) 1420, 2, 16, 416.66666F, 0.9375F, this.EASING))
                .add(this.keyframe((byte) 2, (short) 1420, 2, 16, 500.0F, 0.9375F, this.EASING))
                .add(this.keyframe((byte) 2, (short) 1420, 2, 16, 583.3333F, 0.9375F, this.EASING)).add(this.delay(296))
                .add(this.frame(-1, 296, 1, 9, 11, 0.5F)), this.frame(-1, 296, 0, 11, 8, 0.5F), 0.28F).add(this.pulse(16, 1)),
                this.shake(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F)).add(this.pulse(14, 0)).add(this.pulse(16, 0)).end().begin().end())
                .attachTo(Scene.root);
        // The root is shown only after attachTo has placed it under Scene.root, and finish runs
        // inside build, so callers receive a stage on which finish has already been called.
        Scene.show(this.root);
        this.finish();
        return this;
    }
}
