/*
 * Builds one fixed effect sequence for the target Player as a single nested expression, where
 * GraphFactory.combine joins sections and ColorBlend.crossfade blends a section with one more
 * piece, weighted 1.2, 0.2, 1.0 and 1.4 from the innermost outward. An opening section waits 20,
 * sets flag 2 and calls fade(0, 0.3F); a keyframe run follows, and then flags 0 and 1 are set
 * false. After a reversed, 0.6-scaled section with more keyframes, two moves and a long shake,
 * flags 1 and 0 are set true again, while flag 2 is never reset.
 */
package app.ui;

public final class PresetSceneC extends Stage2 {
    public PresetSceneC(Player target) {
        super(target);
    }

    /**
     * The last section holds for 0.4 after resetting the pulse, the shake and the flash. The
     * root is assigned inside the expression and attached to Scene.root before it is
     * shown, and finish runs only after show.
     */
    @Override
    public final Stage2 build() {
        (root = GraphFactory.combine(
                ColorBlend.crossfade(
                        ColorBlend.crossfade(
                                ColorBlend.crossfade(
                                        GraphFactory.combine(
                                                ColorBlend.crossfade(
                                                        GraphFactory.combine(
                                                                ActionBuilder.create()
                                                                        .begin()
                                                                        .add(delay(20))
                                                                        .add(setFlag(2, true))
                                                                        .add(fade(0, 0.3F))
                                                                        .end()
                                                                        .begin(),
                                                                pulse(4, 0, 0.0F, 1.0F, 0.025F)
                                                        )
                                                                .add(keyframe((byte) 2, (short) 1522, 1, 14, 0.0F, 0.9921875F, EASING))
                                                                .add(keyframe((byte) 2, (short) 1522, 2, 14, 750.0F, 0.9921875F, EASING))
                                                                .add(keyframe((byte) 2, (short) 1522, 1, 14, 833.3333F, 0.9921875F, EASING))
                                                                .add(keyframe((byte) 2, (short) 1908, 2, 14, 1333.3334F, 0.9921875F, EASING))
                                                                .add(keyframe((byte) 2, (short) 1438, 1, 14, 2166.6667F, 0.9921875F, EASING))
                                                                .add(setFlag(0, false))
                                                                .add(setFlag(1, false))
                                                                .add(tween(14, 1.25F, 0.0F, 0.5F, Palette.color(1023)))
                                                                .add(delay(717))
                                                                .add(frame(-1, 717, 2, 9, 8, 0.5F))
                                                                .add(frame(-1, 717, 4, 9, 8, 0.5F))
                                                                .add(frame(-1, 717, 9, 9, 8, 0.5F)),
                                                        frame(-1, 717, 7, 9, 8, 0.5F),
                                                        1.2F
                                                ),
                                                frame(-1, 717, 5, 9, 8, 0.5F)
                                        ),
                                        shake(14, 2, 1, 0.0F, 0.096F, 0.39990234F, -0.39990234F),
                                        0.2F
                                )
                                        .add(fade(1, 0.4F))
                                        .end()
                                        .end()
                                        .reverse()
                                        .scale(0.6F)
                                        .begin()
                                        .add(keyframe((byte) 2, (short) 1593, 2, 16, 0.0F, 0.5859375F, EASING))
                                        .add(keyframe((byte) 2, (short) 1885, 1, 16, 0.0F, 0.9921875F, EASING))
                                        .add(keyframe((byte) 2, (short) 1522, 2, 16, 750.0F, 0.9375F, EASING))
                                        .add(keyframe((byte) 2, (short) 1748, 3, 16, 0.0F, 0.46875F, EASING))
                                        .add(move(3, 0, 0.0F, 1600.0F))
                                        .add(move(3, 1, 1280.0F, 160.0F))
                                        .add(keyframe((byte) 2, (short) 1376, 3, 16, 1833.3334F, 0.0F, EASING))
                                        .add(pulse(4, 0, 1.0F, 0.0F, 0.075F))
                                        .add(pulse(16, 1))
                                        .add(tween(14, 1.25F, 0.5F, 0.0F, Palette.color(1023)))
                                        .add(tween(16, 0.75F, 0.0F, 0.5F, Palette.color(1023)))
                                        .add(frame(-1, 717, 8, 11, 8, 0.5F))
                                        .add(frame(-1, 717, 0, 11, 8, 0.5F))
                                        .add(frame(-1, 717, 1, 11, 8, 0.5F))
                                        .add(frame(-1, 717, 6, 11, 8, 0.5F))
                                        .add(frame(-1, 717, 3, 11, 8, 0.5F))
                                        .add(shake(16, 2, 18, 0.0F, 0.032F, 0.19995117F, -0.19995117F)),
                                pulse(4, 0, 1.0F, 0.0F, 0.075F),
                                1.0F
                        ),
                        frame(-1, 717, 5, 11, 8, 0.25F),
                        1.4F
                ),
                pulse(4, 0, 0.0F, 1.0F, 0.075F)
        )
                .add(setFlag(1, true))
                .add(setFlag(0, true))
                .end()
                .begin()
                .add(pulse(4, 0, 1.0F, 0.0F, 0.075F))
                .add(tween(16, 1.25F, 0.5F, 0.0F, Palette.color(1023)))
                .add(pulse(16, 0))
                .add(pause(0.4F))
                .end()
                .begin()
                .end()).attachTo(Scene.root);
        // root is complete before show: in it the tween on 14 goes 0 to 0.5 and later back from
        // 0.5 to 0, the tween on 16 goes 0 to 0.5 and the closing section returns it from 0.5 to
        // 0, and pulse(4, 0, ...) steps 0 to 1 at 0.025, 1 to 0 at 0.075, 0 to 1 at 0.075 and a
        // last 1 to 0 at 0.075.
        Scene.show(root);
        // Frames built with 9 take indices 2, 4, 9, 7 and 5, and those with 11 take 8, 0, 1, 6, 3
        // and 5, the last 5 at 0.25 instead of 0.5. The first keyframe run uses 14 and 0.9921875
        // with 1522 at offsets 0, 750 and 833.3333, 1908 at 1333.3334 and 1438 at 2166.6667; the
        // later run uses 16 and includes 1376 at 1833.3334 with 0.0, beside move(3, 0, 0.0F,
        // 1600.0F) and move(3, 1, 1280.0F, 160.0F).
        finish();
        // Returning this lets callers chain on the built Stage2.
        return this;
    }
}
