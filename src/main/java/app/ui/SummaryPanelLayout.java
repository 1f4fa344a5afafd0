/*
 * Builds and shows a timed action graph for a player: a fade, then keyframes and moves on two
 * tracks with pulse(14, 1), then delayed frames with colour tweens.
 */
package app.ui;

public final class SummaryPanelLayout extends Stage2
{
    public SummaryPanelLayout(Player actor)
    {
        super(actor);
    }

    /**
     * The third group delays 379, runs two frames and is combined with a tween from 0.0 to 0.625.
     * Then come pulse(14, 0), a tween back from 0.625 to 0.0 and a scale of 0.6.
     */
    @Override
    public final Stage2 build()
    {
        // @formatter:off
        (root = GraphFactory.combine(ActionBuilder.create()
                .begin()
                .add(fade(0, 0.6f))
                    .end()
                    .begin()
                    .add(keyframe((byte) 2, (short) 1777, 1, 16, 0.0F, 0.9921875F, EASING))
                    .add(move(1, 0, 80.0F, 320.0F))
                    .add(move(1, 1, 320.0F, 400.0F))
                    .add(keyframe((byte) 2, (short) 1376, 1, 16, 1216.6666F, 0.0F, EASING))
                    .add(keyframe((byte) 2, (short) 1517, 2, 16, 0.0F, 0.9921875F, EASING))
                    .add(move(2, 1, 80.0F, 640.0F))
                    .add(pulse(14, 1))
                    .end()
                    .begin()
                    .add(delay(379))
                    .add(frame(-1, 379, 0, 11, 8, 0.4f))
                    .add(frame(-1, 379, 1, 11, 8, 0.4f)),
                tween(16, 0.75F, 0.0F, 0.625F, Palette.color(16409)))
                    .add(pulse(14, 0))
                    .add(tween(16, 0.75F, 0.625F, 0.0F, Palette.color(16409)))
                    .scale(0.6f)
                    .end()
                    .begin()
                    .end()).attachTo(Scene.root);
        // @formatter:on
        Scene.show(root);

        // Runs after the graph is shown, and this is returned for chaining.
        finish();
        return this;
    }
}
