/*
 * Chains a fixed sequence of timed steps with ActionBuilder, merging side branches into the main
 * chain through ColorBlend.crossfade and, for the last tween, GraphFactory.combine. build does all
 * the work in one pass: it stores the result in root, attaches it to Scene.root, shows it and
 * calls finish before returning this.
 */
package app.ui;

/**
 * Builds the animation script and sets it as the scene's stage.
 */
public final class ScriptBuilder extends Stage2 {

    public ScriptBuilder(Player player) {
        super(player);
    }

    @Override
    public Stage2 build() {
        ActionBuilder pred = ActionBuilder.create().end()
            .add(fade(1, 0.4f))
            .add(pulse(14, 1))
            .add(keyframe((byte) 2, (short) 1466, 1, 14,
                166.66667f, 0.859375f, EASING))
            .add(keyframe((byte) 2, (short) 1420, 2, 16,
                333.33334f, 0.859375f, EASING))
            .add(delay(306))
            .add(rotate(306, 3, 9, 11, 0.5f, 240.0f));
        ActionBuilder pred2 = frame(-1, 306, 1, 11, 8, 0.5f);
        // Each crossfade merges a separately built branch into the running chain with its own
        // number, here 0.2. The result replaces pred, so the steps added afterwards extend the
        // merged chain.
        pred = ColorBlend.crossfade(pred, pred2, 0.2f);
        ActionBuilder pred3 = shake(16, 2, 3, 0.032f, 0.016f,
                0.30004883f, 0.0f);
        pred = ColorBlend.crossfade(pred, pred3, 0.4f);
        pred = pred.add(fade(0, 0.8f))
            .add(keyframe((byte) 2, (short) 1504, 2, 16,
                166.66667f, 0.9375f, EASING))
            .add(keyframe((byte) 2, (short) 1480, 1, 16,
                333.33334f, 0.9375f, EASING))
            .add(keyframe((byte) 2, (short) 1376, 1, 16,
                1666.6666f, 0.0f, EASING))
            .add(move(1, 0, 320.0f, 480.0f))
            .add(move(1, 1, 1120.0f, 480.0f))
            .add(frame(-1, 306, 0, 11, 9, 0.5f));
        pred2 = frame(-1, 306, 2, 9, 8, 0.5f);
        pred = ColorBlend.crossfade(pred, pred2, 1.2f);
        ActionBuilder pred4 = tween(14, 0.5f, 0.0f, 0.75f, Palette.color(32767));
        pred = ColorBlend.crossfade(pred, pred4, 1.84f);
        ActionBuilder pred5 = tween(14, 0.5f, 0.75f, 0.0f, Palette.color(32767));
        // The final fading tween is joined with combine rather than crossfade.
        pred = GraphFactory.combine(pred, pred5);
        ActionBuilder pred6 = pred.add(pause(0.4f)).add(pulse(14, 0));
        // end is applied while the chain is reversed, and a second reverse restores the original
        // direction before the chain is stored in root.
        root = pred6.reverse().end().reverse();
        root.attachTo(Scene.root);
        Scene.show(root);
        finish();
        return this;
    }
}
