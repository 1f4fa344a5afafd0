/*
 * Builds a timed action graph for a player, attaches it to the scene root, shows it and finishes
 * setup.
 */
package app.ui;

public final class FlipTrackLayout extends Stage2
{
    public FlipTrackLayout(Player actor)
    {
        super(actor);
    }

    /**
     * The first group adds pulse(16, 1) and a fade; the second sets keyframes on two tracks at 0,
     * 500, 1000 and 1416.6666, a 532 delay, four frames and a shake. combine joins that builder
     * with a second shake, after which pulse(16, 0) and a 0.4 pause close the group and an empty
     * group ends the chain.
     */
    @Override
    public final Stage2 build()
    {
        // @formatter:off

        (root = GraphFactory.combine(ActionBuilder.create()
                .begin()
                    .add(pulse(16, 1)).add(fade(1, 0.4F))
                    .end()
                .begin()
                    .add(keyframe((byte) 2, (short) 1422, 1, 16, 0.0F, 0.9375F, EASING))
                    .add(keyframe((byte) 2, (short) 1471, 2, 16, 0.0F, 0.625F, EASING))
                    .add(keyframe((byte) 2, (short) 1422, 1, 16, 500.0F, 0.9375F, EASING))
                    .add(keyframe((byte) 2, (short) 1471, 2, 16, 500.0F, 0.625F, EASING))
                    .add(keyframe((byte) 2, (short) 1422, 1, 16, 1000.0F, 0.9375F, EASING))
                    .add(keyframe((byte) 2, (short) 1471, 2, 16, 1000.0F, 0.625F, EASING))
                    .add(keyframe((byte) 2, (short) 1422, 1, 16, 1416.6666F, 0.9375F, EASING))
                    .add(keyframe((byte) 2, (short) 1471, 2, 16, 1416.6666F, 0.625F, EASING))
                    .add(delay(532))
                    .add(frame(-1, 532, 0, 11, 8, 0.7999878F))
                    .add(frame(-1, 532, 1, 11, 8, 0.7999878F))
                    .add(frame(-1, 532, 2, 11, 8, 0.7999878F))
                    .add(frame(-1, 532, 3, 11, 8, 0.7999878F))
                    .add(shake(16, 2, 4, 0.032F, 0.064F, -0.30004883F, 0.30004883F)),
                shake(16, 2, 4, 0.032F, 0.064F, 0.30004883F, 0.0F))
                    .add(pulse(16, 0))
                    .add(pause(0.4F))
                    .end()
                    .begin()
                    .end()).attachTo(Scene.root);

        // @formatter:on

        Scene.show(root);

        // Runs only after root is attached and shown.
        finish();

        // Returns itself so callers can chain off build.
        return this;
    }
}
