/*
 * Builds one fixed effect sequence for the target Player. pulse(4, 0, ...) rises from 0 to 0.8125
 * at the start, and the closing section brings it back from 0.8125 to 0 at the same 0.025 rate.
 * Between them come keyframes, a move, scaled and reversed sections, two frames and a shake. Frame
 * 0 is blended in by ColorBlend.crossfade at 1.4, while frame 1 is added directly.
 */
package app.ui;

public final class PresetSceneE extends Stage2 {
    public PresetSceneE(Player target) {
        super(target);
    }

    /**
     * Assigns root, attaches it to Scene.root and shows it, then calls finish.
     */
    @Override
    public final Stage2 build() {
        (root = GraphFactory.combine(
                ColorBlend.crossfade(
                        GraphFactory.combine(
                                ActionBuilder.create()
                                        .begin()
                                        .scale(0.6F),
                                pulse(4, 0, 0.0F, 0.8125F, 0.025F)
                        )
                                .add(keyframe((byte) 2, (short) 1445, 1, 14, 0.0F, 0.9375F, EASING))
                                .add(keyframe((byte) 2, (short) 1376, 1, 14, 833.3333F, 0.0F, EASING))
                                .add(move(1, 1, 480.0F, 320.0F))
                                .reverse()
                                .scale(0.6F)
                                .begin()
                                .scale(0.6F)
                                .end()
                                .end()
                                .reverse()
                                .scale(1.2F)
                                .begin()
                                .add(keyframe((byte) 2, (short) 1420, 2, 16, 250.0F, 0.9375F, EASING))
                                .add(keyframe((byte) 2, (short) 1420, 2, 16, 316.66666F, 0.9375F, EASING))
                                .add(pulse(14, 3))
                                .add(delay(351)),
                        frame(-1, 351, 0, 11, 8, 0.4F),
                        1.4F
                )
                        .add(frame(-1, 351, 1, 11, 8, 0.4F))
                        .add(pulse(16, 1)),
                shake(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)
        )
                .add(pulse(16, 0))
                .add(pulse(14, 4))
                .add(pulse(4, 0, 0.8125F, 0.0F, 0.025F))
                .scale(0.6F)
                .end()
                .begin()
                .end()).attachTo(Scene.root);
        // Scaling is applied at several depths: 0.6 three times in the inner sections, 1.2 after
        // the second reverse, and 0.6 again on the closing section before it ends.
        Scene.show(root);
        finish();
        // Returning this lets callers chain on the built Stage2.
        return this;
    }
}
