/*
 * Builds and shows a one-shot animated sequence for the player's stage. It fades in, sets flag 18,
 * runs keyframes, moves and frame steps, runs two colour tweens, then clears flag 18 and pauses.
 * The finished graph is attached to the scene root and shown, the stage is marked finished, and
 * build returns itself so callers can chain on it.
 */
package app.ui;

public final class BattleLayout extends Stage2 {

    public BattleLayout(final Player player) {
        super(player);
    }

    @Override
    public final Stage2 build() {
        (this.root = GraphFactory.combine(GraphFactory.combine(ActionBuilder.create().begin().add(fade(0, 0.4f)).add(setFlag(18, true)).end().begin()
                .add(keyframe((byte)2, (short)1875, 1, 14, 0.0f, 0.859375f, EASING))
                .add(keyframe((byte)2, (short)1376, 1, 14, 1333.3334f, 0.0f, EASING)).add(move(1, 1, 1040.0f, 240.0f))
                .add(keyframe((byte)2, (short)1678, 2, 14, 166.66667f, 0.546875f, EASING)).add(delay(630))
                .add(frame(-1, 630, 0, 9, 8, 0.5f)).add(frame(-1, 630, 1, 9, 8, 0.5f)).add(frame(-1, 630, 2, 9, 8, 0.5f)),
                frame(-1, 630, 3, 9, 8, 0.0f)).add(keyframe((byte)2, (short)1848, 2, 14, 0.0f, 0.9375f, EASING))
                .add(move(2, 1, 240.0f, 640.0f)).add(keyframe((byte)2, (short)1848, 1, 14, 83.333336f, 0.46875f, EASING))
                .add(move(1, 1, 320.0f, 640.0f)).add(tween(14, 0.75f, 0.0f, 0.75f, Palette.color(30))), frame(-1, 630, 4, 9, 8, 0.5f))
                .add(tween(14, 0.75f, 0.75f, 0.0f, Palette.color(30))).add(setFlag(18, false)).add(pause(0.4f)).end().begin().end())
                .attachTo(Scene.root);
        // root is assigned inside the chained expression above, so it must run before it is shown
        // here.
        Scene.show(this.root);
        this.finish();
        return this;
    }
}
