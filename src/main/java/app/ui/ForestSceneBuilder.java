package app.ui;

public final class ForestSceneBuilder extends Stage2 {

    public ForestSceneBuilder(final Player player) {
        super(player);
    }

    /**
     * Builds the script, binds it to SceneDirector.stage, plays it, then starts. The first fade
     * runs 0.0 to 0.75, the last 0.75 back to 0.0. Cue fifth arguments rise from 0 to 68000/60 ≈
     * 1133.3, while sixth arguments halve within each pair: 0.625 to 0.3125.
     */
    @Override
    public final Stage2 buildScene() {

        (script =
         GraphFactory.attach(
            ActionBuilder.create().beginGroup()

            .add(fade(4, 0, 0.0f, 0.75f, 0.1f))
            .add(waitFor(0, 0.4f))

            .endGroup().beginGroup()

            .add(soundCue((byte) 2, (short) 1461, 1, 14, 0f, 0.625f, owner))
            .add(soundCue((byte) 2, (short) 1461, 2, 14, 10000f / 120, 0.3125f, owner))
            .add(soundCue((byte) 2, (short) 1461, 2, 14, 35000f / 60, 15f / 64, owner))
            .add(soundCue((byte) 2, (short) 1461, 1, 14, 40000f / 60, 15f / 128, owner))
            .add(soundCue((byte) 2, (short) 1461, 1, 14, 63000f / 60, 5f / 64, owner))
            .add(soundCue((byte) 2, (short) 1461, 2, 14, 68000f / 60, 5f / 128, owner))

            .addEntity(entity(460))
            , animate(-1, 460, 0, 9, 8, 0.5f))

            .add(fade(4, 0, 0.75f, 0.0f, 0.1f))
            .add(pauseFor(0.4f))

            .endGroup().beginGroup().endGroup()

         ).bindTo(SceneDirector.stage);

        // Runs only after the script is assigned and bound.
        SceneDirector.play(script);

        startScene();

        return this;
    }
}
