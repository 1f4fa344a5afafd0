package app.ui;

public final class ShopScreen2 extends Stage2 {

    public ShopScreen2(final Player p1) {
        super(p1);
    }

    /**
     * Builds the shop animation, shows it as the root scene, and only then runs init.
     */
    @Override
    public Stage2 activate() {
        // The inner part starts with slot 2 on and slots 0 and 1 off. It is reversed and timed to
        // 0.32. A sway and two fades of palette entry 31 are then inserted at 0.64, 0.96 and 1.28
        // in ascending order. The fades alternate between 0 and 0.625. The closing part flips all
        // three slots and turns flash 18 back off.
        scene =
            Sequences.append(
                ColorBlend.crossfade(
                    Timeline.insertAt(
                        Timeline.insertAt(
                            Timeline.insertAt(
                                Sequences.append(
                                    ScaledBuilders.createScaled(0.6f)
                                        .with(icon(38))
                                        .with(slot(2, true)),
                                    ramp(4, 0, 0.0f, 1.0f, 0.05f))
                                    .with(slot(0, false))
                                    .with(slot(1, false))
                                    .then(ramp(3, 0, 0.8125f, 0.0f, 0.05f))
                                    .then(pulse(4, 0, 24, 2.88f))
                                    .with(flash(18, true))
                                    .with(delay(639))
                                    .then(keyframe((byte)2, (short)1806, 1, 14, 0.0f, 0.9921875f, easing))
                                    .then(hold(14, 0))
                                    .reverse()
                                    .duration(0.32f)
                                    .begin(),
                                sway(14, 2, 6, 0.032f, 0.064f, -0.100097656f, 0.100097656f),
                                0.64f),
                            fade(14, 0.5f, 0.0f, 0.625f, Palette.get(31)),
                            0.96f),
                        fade(14, 0.5f, 0.625f, 0.0f, Palette.get(31)),
                        1.28f),
                    fade(14, 0.5f, 0.0f, 0.625f, Palette.get(31))),
                ramp(3, 0, 0.0f, 1.0f, 0.05f))
                .then(ramp(2, 0, 1.0f, 0.0f, 0.025f))
                .with(slot(0, true))
                .with(slot(1, true))
                .with(slot(2, false))
                .then(fade(14, 0.5f, 0.625f, 0.0f, Palette.get(31)))
                .then(hold(14, 0))
                .with(flash(18, false))
                .duration(0.6f)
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
