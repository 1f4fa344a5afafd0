/*
 * Shop screen that builds a nested action graph, attaches it under Scene.root, shows it, calls
 * finish(), and returns this. The graph starts at scale 0.6, sets flag 2, and clears flags 0 and
 * 1. It sets flag 18, then alternates tweens on palette color 31 between 0 and 0.625 through three
 * crossfades. Near the end it restores flags 0 and 1, clears flag 2, and clears flag 18.
 */
package app.ui;

public final class ShopScreen2 extends Stage2 {

    public ShopScreen2(final Player p1) {
        super(p1);
    }

    @Override
    public Stage2 build() {
        // The crossfade floats rise in steps of 0.32 (0.64, 0.96, 1.28), matching scale(0.32f) on
        // the innermost chain. Each tween is paired with one in the opposite direction, so color
        // 31 ends at 0.
        root =
            GraphFactory.combine(
                GraphFactory.combine(
                    ColorBlend.crossfade(
                        ColorBlend.crossfade(
                            ColorBlend.crossfade(
                                GraphFactory.combine(
                                    ScaledBuilders.createScaled(0.6f)
                                        .add(delay(38))
                                        .add(setFlag(2, true)),
                                    pulse(4, 0, 0.0f, 1.0f, 0.05f))
                                    .add(setFlag(0, false))
                                    .add(setFlag(1, false))
                                    .add(pulse(3, 0, 0.8125f, 0.0f, 0.05f))
                                    .add(shake(4, 0, 24, 2.88f))
                                    .add(setFlag(18, true))
                                    .add(delay(639))
                                    .add(keyframe((byte)2, (short)1806, 1, 14, 0.0f, 0.9921875f, EASING))
                                    .add(pulse(14, 0))
                                    .reverse()
                                    .scale(0.32f)
                                    .begin(),
                                shake(14, 2, 6, 0.032f, 0.064f, -0.100097656f, 0.100097656f),
                                0.64f),
                            tween(14, 0.5f, 0.0f, 0.625f, Palette.color(31)),
                            0.96f),
                        tween(14, 0.5f, 0.625f, 0.0f, Palette.color(31)),
                        1.28f),
                    tween(14, 0.5f, 0.0f, 0.625f, Palette.color(31))),
                pulse(3, 0, 0.0f, 1.0f, 0.05f))
                .add(pulse(2, 0, 1.0f, 0.0f, 0.025f))
                .add(setFlag(0, true))
                .add(setFlag(1, true))
                .add(setFlag(2, false))
                .add(tween(14, 0.5f, 0.625f, 0.0f, Palette.color(31)))
                .add(pulse(14, 0))
                .add(setFlag(18, false))
                .scale(0.6f)
                .end()
                .begin()
                .end();

        // root must already hold the built graph when it is attached.
        root.attachTo(Scene.root);

        // It is shown only after being attached.
        Scene.show(root);

        // finish() runs after the graph is attached and shown.
        finish();

        // Returns this so calls can be chained.
        return this;
    }
}
