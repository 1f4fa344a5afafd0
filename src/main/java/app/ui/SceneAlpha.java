/*
 * Assembles one hard-coded animation graph, attaches it under the scene root, shows it, marks the
 * stage finished and returns itself so callers can chain the call.
 */
package app.ui;

/**
 * Builds a fixed timeline for the player's actor. Calling build again replaces the timeline
 * and starts a new one.
 */
public final class SceneAlpha extends Stage2 {
    public SceneAlpha(Player p) {
        super(p);
    }

    @Override
    public final Stage2 build() {
        // begin/end open and close action groups, and sequence().pause(...) starts inner sequences
        // at 0.52, 0.92 and 2.52. ColorBlend.crossfade pairs the chain built so far with shake(4,
        // 1, 0, 0.8F) and 1.52F. The setFlag calls turn flag 2 on and flags 1 and 0 off, then
        // later reverse all three. pulse(14, 1) and pulse(16, 1) are matched by pulse(14, 0) and
        // pulse(16, 0) in the last sequence, and the trailing begin().end() adds an empty group.
        root = ColorBlend.crossfade(ActionBuilder.create().begin().add(keyframe((byte) 2, (short) 1683, 1, 2, 0.0F, 0.9921875F, EASING))
                .add(pulse(4, 0, 0.0F, 0.75F, 0.05F)).add(fade(1, 0.65F)).sequence().pause(0.52F).begin().add(pulse(14, 1)).add(pulse(16, 1)).end()
                .end().sequence().pause(0.92F).begin().add(pulse(3, 0, 0.875F, 0.0F, 0.05F)).add(delay(11)).add(setFlag(2, true))
                .add(setFlag(1, false)).add(setFlag(0, false)), shake(4, 1, 0, 0.8F), 1.52F).add(pulse(3, 0, 0.0F, 0.875F, 0.075F))
                .add(fade(1, 0.2F)).add(keyframe((byte) 2, (short) 1710, 1, 16, 0.0F, 0.9375F, EASING))
                .add(keyframe((byte) 2, (short) 1710, 2, 16, 250.0F, 0.9375F, EASING))
                .add(keyframe((byte) 2, (short) 1475, 1, 16, 250.0F, 0.9375F, EASING))
                .add(keyframe((byte) 2, (short) 1514, 2, 16, 416.66666F, 0.9375F, EASING)).add(delay(252)).add(delay(253))
                .add(delay(254)).add(frame(-1, 254, 0, 11, 8, 0.75F)).add(frame(-1, 252, 0, 11, 8, 0.0F))
                .add(frame(-1, 252, 1, 11, 8, 0.75F)).add(frame(-1, 253, 0, 11, 8, 0.0F)).add(frame(-1, 253, 1, 11, 8, 0.0F))
                .add(tween(16, 0.75F, 0.875F, 0.0F, Palette.color(1023)))
                .add(shake(16, 2, 1, 0.0F, 0.096F, 0.30004883F, -0.30004883F)).add(shake(16, 2, 8, 0.032F, 0.016F, 0.5F, 0.0F))
                .add(setFlag(1, true)).add(setFlag(0, true)).add(setFlag(2, false)).end().end().sequence().pause(2.52F).begin()
                .add(pulse(4, 0, 0.75F, 0.0F, 0.05F)).add(pause(0.8F)).add(pulse(14, 0)).add(pulse(16, 0)).end().end().end().begin().end();
        // The graph is placed under Scene.root and shown before finish is called, so the stage is
        // marked finished only once its graph is live.
        root.attachTo(Scene.root);
        Scene.show(root);
        finish();
        return this;
    }
}
