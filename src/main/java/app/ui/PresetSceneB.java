/*
 * Builds one fixed effect sequence for the target Player through nested GraphFactory.combine
 * calls. The innermost pairs an ActionBuilder section of two keyframes, a 633 delay, three frames
 * and pulse(16, 1) with a shake; the next level adds the same two keyframes, three more frames and
 * another shake. The outer section then ends with pulse(16, 0), followed by an empty begin/end
 * section. The six frame calls cover indices 0 to 5 once each, split as 1, 4, 5 inside and 0, 2, 3
 * outside.
 */
package app.ui;

public final class PresetSceneB extends Stage2 {
    public PresetSceneB(Player target) {
        super(target);
    }

    /**
     * Assigns root, attaches it to Scene.root and shows it, and only then calls finish.
     */
    @Override
    public final Stage2 build() {
        (root = GraphFactory.combine(
                GraphFactory.combine(
                        ActionBuilder.create()
                                .begin()
                                .add(keyframe((byte) 2, (short) 1420, 1, 16, 0.0F, 0.9375F, EASING))
                                .add(keyframe((byte) 2, (short) 1475, 2, 16, 0.0F, 0.234375F, EASING))
                                .add(delay(633))
                                .add(frame(-1, 633, 1, 11, 8, 0.5F))
                                .add(frame(-1, 633, 4, 11, 8, 0.5F))
                                .add(frame(-1, 633, 5, 11, 8, 0.5F))
                                .add(pulse(16, 1)),
                        shake(16, 2, 1, 0.016F, 0.032F, -0.19995117F, 0.19995117F)
                )
                        .add(keyframe((byte) 2, (short) 1420, 1, 16, 0.0F, 0.9375F, EASING))
                        .add(keyframe((byte) 2, (short) 1475, 2, 16, 0.0F, 0.234375F, EASING))
                        .add(frame(-1, 633, 0, 11, 8, 0.5F))
                        .add(frame(-1, 633, 2, 11, 8, 0.5F))
                        .add(frame(-1, 633, 3, 11, 8, 0.5F)),
                shake(16, 2, 1, 0.016F, 0.032F, -0.19995117F, 0.19995117F)
        )
                .add(pulse(16, 0))
                .end()
                .begin()
                .end()).attachTo(Scene.root);
        Scene.show(root);
        finish();
        // Returning this lets callers chain on the same Stage2 after building.
        return this;
    }
}
