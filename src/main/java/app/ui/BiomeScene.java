/*
 * Builds one timed action graph, attaches it under Scene.root, shows it, calls finish() and
 * returns itself. The graph is a builder sequence wrapped in four nested ColorBlend.crossfade
 * calls. Each call blends the graph built so far with one frame, at weights of 0.3, 0.6, 0.9 and
 * 1.3. GraphFactory.combine then joins the result with a final frame.
 */
package app.ui;

public final class BiomeScene extends Stage2 {
    public BiomeScene(Player player) {
        super(player);
    }

    @Override
    public Stage2 build() {
        // Reading from the innermost begin() outward: flag 18 is set on at the start and off at
        // the end, and pulse(16, 1) is matched by pulse(16, 0). The 0.75 tween raises a value from
        // 0.0 to 0.625 and a later tween lowers it back, with the same palette colour. The two
        // keyframes repeat at offsets of 0, 466.67 and 916.67.
        root = GraphFactory.combine(ColorBlend.crossfade(ColorBlend.crossfade(ColorBlend.crossfade(ColorBlend.crossfade(ActionBuilder.create().begin()
            .add(setFlag(18, true))
            .add(delay(684))
            .add(fade(1, 0.25f))
            .add(keyframe((byte) 2, (short) 1489, 1, 16, 0.0f, 0.9921875f, EASING))
            .add(keyframe((byte) 2, (short) 1805, 2, 16, 0.0f, 0.9921875f, EASING))
            .add(keyframe((byte) 2, (short) 1489, 1, 16, 466.66666f, 0.9921875f, EASING))
            .add(keyframe((byte) 2, (short) 1805, 2, 16, 466.66666f, 0.9921875f, EASING))
            .add(keyframe((byte) 2, (short) 1489, 1, 16, 916.6667f, 0.9921875f, EASING))
            .add(keyframe((byte) 2, (short) 1805, 2, 16, 916.6667f, 0.9921875f, EASING))
            .add(frame(-1, 684, 4, 11, 8, 0.25f))
            .add(frame(-1, 684, 7, 11, 8, 0.125f)),
            frame(-1, 684, 1, 11, 8, 0.25f), 0.3f)
            .add(frame(-1, 684, 5, 11, 8, 0.25f))
            .add(frame(-1, 684, 8, 11, 8, 0.125f)),
            frame(-1, 684, 2, 11, 8, 0.25f), 0.6f)
            .add(pulse(16, 1))
            .add(shake(16, 2, 6, 0.016f, 0.032f, 0.30004883f, -0.100097656f))
            .add(tween(16, 0.75f, 0.0f, 0.625f, Palette.color(31)))
            .add(frame(-1, 684, 3, 11, 8, 0.25f))
            .add(frame(-1, 684, 6, 11, 8, 0.125f)),
            frame(-1, 684, 0, 11, 8, 0.25f), 0.9f),
            frame(-1, 684, 9, 11, 8, 0.5f), 1.3f),
            frame(-1, 684, 9, 11, 8, 0.5f))
            .add(tween(16, 0.75f, 0.625f, 0.0f, Palette.color(31)))
            .add(pause(0.4f))
            .add(setFlag(18, false))
            .add(pulse(16, 0))
            .end().begin().end();
        root.attachTo(Scene.root);
        Scene.show(root);
        finish();
        return this;
    }
}
