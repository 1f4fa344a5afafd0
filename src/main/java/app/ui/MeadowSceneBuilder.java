/*
 * Builds a scene from sequences of delays, pauses, frames and two keyframes, stores it in root,
 * attaches and shows it, then finishes the stage.
 */
package app.ui;

public final class MeadowSceneBuilder extends Stage2 {
    public MeadowSceneBuilder(final Player player) {
        super(player);
    }

    /**
     * The keyframe times work out to 5000/5 = 1000 and 35000/30 ≈ 1166.7, both with a last float
     * of 25/32 = 0.78125; the frames use the same ids 440 and 441 as the opening delays.
     */
    @Override
    public final Stage2 build() {
        (root =
                ActionBuilder.create().begin()

                .add(delay(440))
                .add(delay(441))

                .pause(0.6f).end().begin()

                .add(frame(-1, 440, 0, 9, 8, 0.4f))

                .add(keyframe((byte) 2, (short) 1812, 1, 14, 5000f / 5, 25f / 32, EASING))
                .add(keyframe((byte) 2, (short) 1813, 2, 14, 35000f / 30, 25f / 32, EASING))

                .add(frame(-1, 440, 2, 9, 8, 0.4f))
                .add(frame(-1, 441, 1, 9, 8, 0.4f))

                .end().begin()

                .pause(0.6f).end().begin()
                .end()

        ).attachTo(Scene.root);

        // Plays only after attachTo.
        Scene.show(root);
        finish();
        return this;
    }
}
