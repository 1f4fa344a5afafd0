package app.ui;

public final class BattleScreen extends Stage2 {
    public BattleScreen(final Player p1) {
        super(p1);
    }

    /**
     * Builds the battle animation, shows it as the root scene, and only then runs init.
     */
    @Override
    public Stage2 activate() {
        // The root sequence raises the glow to 0.4 and sets hold 14 and flash 18. It waits 500,
        // plays keyframes and a slide, then three bursts, with a fourth burst scheduled at 0.4. It
        // is reversed and timed to 1.0. A sway, another burst and a shimmer are then inserted at
        // 1.4, 1.6 and 2.04 in ascending order. Palette entry 13023 fades from 0 to 0.75 and back.
        // The sway limits mirror the root sway's at ±0.30004883. The closing part clears flash 18
        // and both holds.
        scene =
            ColorBlend.crossfade(
                Timeline.insertAt(
                    Timeline.insertAt(
                        Timeline.insertAt(
                            Schedule.at(
                                ActionBuilder.root()
                                    .begin()
                                    .then(glow(0, 0.4f))
                                    .then(hold(14, 1))
                                    .then(sway(14, 2, 1, 0.016f, 0.192f, 0.30004883f, -0.30004883f))
                                    .with(flash(18, true))
                                    .with(delay(500))
                                    .then(keyframe((byte)2, (short)1897, 1, 14, 83.333336f, 0.8984375f, easing))
                                    .then(slide(1, 0, 80.0f, 1184.0f))
                                    .then(keyframe((byte)2, (short)1376, 1, 14, 1333.3334f, 0.0f, easing))
                                    .then(keyframe((byte)2, (short)1493, 2, 14, 500.0f, 0.78125f, easing))
                                    .then(keyframe((byte)2, (short)1376, 2, 16, 2333.3333f, 0.0f, easing))
                                    .then(keyframe((byte)2, (short)1849, 1, 16, 1333.3334f, 0.859375f, easing))
                                    .then(burst(-1, 500, 2, 11, 8, 0.0f))
                                    .then(burst(-1, 500, 3, 9, 8, 0.0f))
                                    .then(burst(-1, 500, 4, 9, 8, 0.0f)),
                                burst(-1, 500, 5, 9, 11, 0.0f),
                                0.4f)
                                .then(glow(0, 1.0f))
                                .end()
                                .end()
                                .reverse()
                                .duration(1.0f)
                                .begin()
                                .then(glow(1, 0.8f)),
                            sway(14, 2, 1, 0.016f, 0.08f, -0.30004883f, 0.30004883f),
                            1.4f),
                        burst(-1, 500, 1, 11, 8, 0.0f),
                        1.6f)
                        .then(hold(16, 1))
                        .then(fade(16, 0.75f, 0.0f, 0.75f, Palette.get(13023))),
                    shimmer(16, 2, 8, 0.032f, 0.016f, 0.30004883f, 0.0f),
                    2.04f),
                fade(16, 0.75f, 0.75f, 0.0f, Palette.get(13023)))
                .then(blink(0.4f))
                .reverse()
                .duration(0.12f)
                .begin()
                .with(flash(18, false))
                .then(hold(14, 0))
                .then(hold(16, 0))
                .end()
                .end()
                .end()
                .begin()
                .end();

        // The scene must be assigned above before it is staged and shown.
        scene.setStage(Scene.ROOT);

        Scene.show(scene);

        init();

        return this;
    }
}
