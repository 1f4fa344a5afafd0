package app.ui;

public final class MeadowSceneBuilder extends Stage2 {
    public MeadowSceneBuilder(final Player player) {
        super(player);
    }

    /**
     * Entities 440 and 441 are added in an earlier group than the animations that use them. A 0.6
     * hold comes before and after. Cue fifth arguments: 5000/5 = 1000 and 35000/30 ≈ 1166.7.
     */
    @Override
    public final Stage2 buildScene() {
        (script =
                ActionBuilder.create().beginGroup()

                .addEntity(entity(440))
                .addEntity(entity(441))

                .hold(0.6f).endGroup().beginGroup()

                .add(animate(-1, 440, 0, 9, 8, 0.4f))

                .add(soundCue((byte) 2, (short) 1812, 1, 14, 5000f / 5, 25f / 32, owner))
                .add(soundCue((byte) 2, (short) 1813, 2, 14, 35000f / 30, 25f / 32, owner))

                .add(animate(-1, 440, 2, 9, 8, 0.4f))
                .add(animate(-1, 441, 1, 9, 8, 0.4f))

                .endGroup().beginGroup()

                .hold(0.6f).endGroup().beginGroup()
                .endGroup()

        ).bindTo(SceneDirector.stage);

        // Plays only after bindTo.
        SceneDirector.play(script);
        startScene();
        return this;
    }
}
