/*
 * Builds one scene's action graph, stores it in root, attaches it under Scene.root, shows it and
 * marks the stage finished before returning itself.
 */
package app.ui;

public final class ForestSceneBuilder extends Stage2 {

    public ForestSceneBuilder(final Player player) {
        super(player);
    }

    /**
     * The six keyframes run at times 10000/120 ≈ 83.3 up to 68000/60 ≈ 1133.3, and their last
     * float drops from 0.625 to about 0.039; the chain through delay(460) is combined with a
     * frame, then a reversed pulse and a pause follow.
     */
    @Override
    public final Stage2 build() {

        (root =
         GraphFactory.combine(
            ActionBuilder.create().begin()

            .add(pulse(4, 0, 0.0f, 0.75f, 0.1f))
            .add(fade(0, 0.4f))

            .end().begin()

            .add(keyframe((byte) 2, (short) 1461, 1, 14, 0f, 0.625f, EASING))
            .add(keyframe((byte) 2, (short) 1461, 2, 14, 10000f / 120, 0.3125f, EASING))
            .add(keyframe((byte) 2, (short) 1461, 2, 14, 35000f / 60, 15f / 64, EASING))
            .add(keyframe((byte) 2, (short) 1461, 1, 14, 40000f / 60, 15f / 128, EASING))
            .add(keyframe((byte) 2, (short) 1461, 1, 14, 63000f / 60, 5f / 64, EASING))
            .add(keyframe((byte) 2, (short) 1461, 2, 14, 68000f / 60, 5f / 128, EASING))

            .add(delay(460))
            , frame(-1, 460, 0, 9, 8, 0.5f))

            .add(pulse(4, 0, 0.75f, 0.0f, 0.1f))
            .add(pause(0.4f))

            .end().begin().end()

         ).attachTo(Scene.root);

        Scene.show(root);

        finish();

        return this;
    }
}
