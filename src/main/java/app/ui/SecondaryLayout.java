/*
 * Builds and shows a timed action graph for a player, with an empty first group.
 */
package app.ui;

public final class SecondaryLayout extends Stage2
{
    public SecondaryLayout(Player actor)
    {
        super(actor);
    }

    /**
     * col, 163, is both the delay and the second argument of each of the four frames. pulse(16,
     * 1), a shake and keyframes at 0 and 416.66666 on two tracks follow, and combine adds the last
     * keyframe before pulse(16, 0).
     */
    @Override
    public final Stage2 build()
    {
        // @formatter:off
        int col = 163;
        (root = GraphFactory.combine(ActionBuilder.create()
                    .begin()
                    .end()
                    .begin()
                    .add(delay(col))
                    .add(frame(-1, col, 1, 11, 8, 0.5f))
                    .add(frame(-1, col, 3, 11, 8, 0.5f))
                    .add(frame(-1, col, 4, 11, 8, 0.5f))
                    .add(frame(-1, col, 2, 11, 8, 0.5f))
                    .add(pulse(16, 1))
                    .add(shake(16, 2, 2, 0.096f, 0.032f, 0.1000976563f, -0.1000976563f))
                .add(keyframe((byte) 2, (short) 1422, 1, 16, 0.0F, 0.9765625F, EASING))
                    .add(keyframe((byte) 2, (short) 1420, 2, 16, 0.0F, 0.2734375F, EASING))
                    .add(keyframe((byte) 2, (short) 1422, 1, 16, 416.66666F, 0.9765625F, EASING)),
                keyframe((byte) 2, (short) 1420, 2, 16, 416.66666F, 0.2734375F, EASING))
                .add(pulse(16, 0))
                .end()
                .begin()
                .end()).attachTo(Scene.root);

        // @formatter:on

        Scene.show(root);

        // finish runs once root is attached and shown, and this is returned for chaining.
        finish();
        return this;
    }
}
