/*
 * Builds one fixed animation graph for a player's stage and shows it. build crossfades two sides.
 * One side starts from a createScaled(0.6f) group holding a shake and a keyframe, followed by a
 * fade, two keyframes, a delay and a rotate; the other side is a single rotate. A frame and two
 * shakes are appended, that result is combined with a final keyframe, and a pause and an empty
 * begin/end block close it. The graph is stored in root, attached to Scene.root and shown, and
 * finish is called last.
 */
package app.ui;

public final class StageBuilderOne extends Stage2 
{

    public StageBuilderOne(Player player) {
        super(player);
    }

    /**
     * The assignment to root sits inside the parenthesized expression, so attachTo runs on the
     * finished graph after end, begin and end have been applied. root already holds that graph
     * when Scene.show reads it below. The two rotate calls differ only in their second argument, 0
     * and 1, one on each side of the crossfade, which has blend 0.6.
     */
    @Override
    public final Stage2 build() 
    {
        (root = GraphFactory.combine(
            ColorBlend.crossfade(
                    GraphFactory.combine(
                            ScaledBuilders.createScaled(0.6f)
                                    .add(
                                            this.shake(
                                                    14,
                                                    2,
                                                    1,
                                                    0.016f,
                                                    0.048f,
                                                    1.0f,
                                                    1.0f
                                            )
                                    ),
                            this.keyframe(
                                    (byte) 2,
                                    (short) 1443,
                                    (byte) 1,
                                    (byte) 14,
                                    0.0f,
                                    0.9375f,
                                    this.EASING
                            )
                    )
                    .add(this.fade((byte) 1, 0.4f))
                    .add(
                            this.keyframe(
                                    (byte) 2,
                                    (short) 1416,
                                    (byte) 2,
                                    (byte) 14,
                                    0.0f,
                                    0.9921875f,
                                    this.EASING
                            )
                    )
                    .add(
                            this.keyframe(
                                    (byte) 2,
                                    (short) 1376,
                                    (byte) 2,
                                    (byte) 16,
                                    1000.0f,
                                    0.0f,
                                    this.EASING
                            )
                    )
                    .add(this.delay(371))
                    .add(this.rotate(371, 0, 9, 11, 0.25f, 480.0f)),  this.rotate(371, 1, 9, 11, 0.25f, 480.0f),0.6f)
                    .add(this.frame(-1, 371, 2, 11, 8, 0.5f))
                    .add(
                            this.shake(
                                    16,
                                    (byte) 2,
                                    (byte) 4,
                                    0.016f,
                                    0.048f, -0.100097656f, 0.100097656f
                    )
            )
                    .add(
                    this.shake(
                            16,
                            (byte) 2,
                            (byte) 4,
                            0.016f,
                            0.048f,
                            0.19995117f, 0.100097656f
                    )
            ), this.keyframe(
                    (byte) 2,
                    (short) 1475,
                    (byte) 0,
                    (byte) 16,
                    0.0f,
                    0.9375f,
                    this.EASING
            ))
            .add(this.pause(0.4f))
            .end()
            .begin()
            .end())
            .attachTo(Scene.root);
        Scene.show(root);
        // finish runs only after the graph is attached and shown.
        this.finish();
        // Returning this lets callers chain on the built stage.
        return this;
    }
}
