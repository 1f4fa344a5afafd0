/*
 * Builds one fixed effect sequence for the target Player: a section that only calls fade(1, 0.4F),
 * then a section of keyframes, a 539 delay, frames 0 to 2 and pulse(16, 1), combined with a shake
 * whose last two values are 0.19995117 and 0. After that, a 0.4 pause precedes pulse(16, 0), and
 * an empty begin/end section closes the graph.
 */
package app.ui;

public final class PresetSceneD extends Stage2 {
    public PresetSceneD(Player target) {
        super(target);
    }

    /**
     * Assigns root, attaches it to Scene.root and shows it, then calls finish.
     */
    @Override
    public final Stage2 build() {
        (root = GraphFactory.combine(
                ActionBuilder.create()
                        .begin()
                        .add(fade(1, 0.4F))
                        .end()
                        .begin()
                        .add(keyframe((byte) 2, (short) 1419, 1, 16, 0.0F, 0.9375F, EASING))
                        .add(keyframe((byte) 2, (short) 1376, 1, 16, 1500.0F, 0.859375F, EASING))
                        .add(keyframe((byte) 2, (short) 1513, 2, 16, 0.0F, 0.78125F, EASING))
                        .add(keyframe((byte) 2, (short) 1513, 2, 16, 83.333336F, 0.78125F, EASING))
                        .add(keyframe((byte) 2, (short) 1513, 2, 16, 166.66667F, 0.78125F, EASING))
                        .add(keyframe((byte) 2, (short) 1513, 2, 16, 250.0F, 0.78125F, EASING))
                        .add(keyframe((byte) 2, (short) 1420, 2, 16, 250.0F, 0.9375F, EASING))
                        .add(delay(539))
                        .add(frame(-1, 539, 0, 11, 8, 0.5F))
                        .add(frame(-1, 539, 1, 11, 8, 0.5F))
                        .add(frame(-1, 539, 2, 11, 8, 0.5F))
                        .add(pulse(16, 1)),
                shake(16, 2, 6, 0.016F, 0.016F, 0.19995117F, 0.0F)
        )
                .add(pause(0.4F))
                .add(pulse(16, 0))
                .end()
                .begin()
                .end()).attachTo(Scene.root);
        // Key 1513 is added four times at evenly spaced offsets 0, 83.333336, 166.66667 and 250,
        // and 1420 shares the last offset.
        Scene.show(root);
        finish();
        // Returning this lets callers chain on the built Stage2.
        return this;
    }
}
