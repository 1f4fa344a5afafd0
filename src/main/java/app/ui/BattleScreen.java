/*
 * Builds and shows one animated scene. build() composes a nested action graph from ActionBuilder
 * steps, ColorBlend.crossfade and GraphFactory.combine, and stores it in root. It then attaches
 * root under Scene.root, shows it, calls finish(), and returns this so the call can be chained.
 * Within the graph, the states it switches on are switched off again near the end: flag 18 is set
 * true first and false last, and pulses 14 and 16 start at 1 and close at 0.
 */
package app.ui;

public final class BattleScreen extends Stage2 {
    public BattleScreen(final Player p1) {
        super(p1);
    }

    @Override
    public Stage2 build() {
        // Each crossfade takes the graph built so far, one more frame, shake or tween effect, and
        // a float. From the innermost call outward that float rises 0.4, 1.4, 1.6, 2.04. The
        // builder chain runs in order, so moving an add() call changes where the step falls in the
        // sequence.
        root =
            GraphFactory.combine(
                ColorBlend.crossfade(
                    ColorBlend.crossfade(
                        ColorBlend.crossfade(
                            ColorBlend.crossfade(
                                ActionBuilder.create()
                                    .begin()
                                    .add(fade(0, 0.4f))
                                    .add(pulse(14, 1))
                                    .add(shake(14, 2, 1, 0.016f, 0.192f, 0.30004883f, -0.30004883f))
                                    .add(setFlag(18, true))
                                    .add(delay(500))
                                    .add(keyframe((byte)2, (short)1897, 1, 14, 83.333336f, 0.8984375f, EASING))
                                    .add(move(1, 0, 80.0f, 1184.0f))
                                    .add(keyframe((byte)2, (short)1376, 1, 14, 1333.3334f, 0.0f, EASING))
                                    .add(keyframe((byte)2, (short)1493, 2, 14, 500.0f, 0.78125f, EASING))
                                    .add(keyframe((byte)2, (short)1376, 2, 16, 2333.3333f, 0.0f, EASING))
                                    .add(keyframe((byte)2, (short)1849, 1, 16, 1333.3334f, 0.859375f, EASING))
                                    .add(frame(-1, 500, 2, 11, 8, 0.0f))
                                    .add(frame(-1, 500, 3, 9, 8, 0.0f))
                                    .add(frame(-1, 500, 4, 9, 8, 0.0f)),
                                frame(-1, 500, 5, 9, 11, 0.0f),
                                0.4f)
                                .add(fade(0, 1.0f))
                                .end()
                                .end()
                                .reverse()
                                .scale(1.0f)
                                .begin()
                                .add(fade(1, 0.8f)),
                            shake(14, 2, 1, 0.016f, 0.08f, -0.30004883f, 0.30004883f),
                            1.4f),
                        frame(-1, 500, 1, 11, 8, 0.0f),
                        1.6f)
                        .add(pulse(16, 1))
                        .add(tween(16, 0.75f, 0.0f, 0.75f, Palette.color(13023))),
                    shake(16, 2, 8, 0.032f, 0.016f, 0.30004883f, 0.0f),
                    2.04f),
                tween(16, 0.75f, 0.75f, 0.0f, Palette.color(13023)))
                .add(pause(0.4f))
                .reverse()
                .scale(0.12f)
                .begin()
                .add(setFlag(18, false))
                .add(pulse(14, 0))
                .add(pulse(16, 0))
                .end()
                .end()
                .end()
                .begin()
                .end();

        // root is assigned by the expression above, so attaching must come after it.
        root.attachTo(Scene.root);

        // Showing happens only after root sits under Scene.root.
        Scene.show(root);

        // finish() runs once the graph is attached and shown.
        finish();

        // Returning this lets a caller chain calls on the built stage.
        return this;
    }
}
