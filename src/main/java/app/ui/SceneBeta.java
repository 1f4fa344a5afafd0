package app.ui;

public final class SceneBeta extends Stage2 {
    public SceneBeta(Player p) {
        super(p);
    }

    @Override
    public final Stage2 buildScene() {
        // Scale runs alone first. Then effect 243, the sprites and the positions run together,
        // with one position tween added at 0.6. Two 3.25 flashes ramp 0 to 0.5 and back. Layer 16
        // is shown there and hidden last.
        timeline = ParallelSteps.addParallel(DelayedSteps.addDelayed(AnimationSequence.create().beginParallel().add(scaleTween(1, 0.4F)).end().beginParallel().addCue(effectCue(243)).add(effectTween(-1, 243, 0, 11, 8, 0.75F))
                .add(effectTween(-1, 243, 1, 11, 8, 0.75F)).add(visibilityTween(16, 1))
                .add(spriteTween((byte) 2, (short) 1718, 2, 16, 0.0F, 0.8984375F, actor))
                .add(spriteTween((byte) 2, (short) 1463, 1, 16, 666.6667F, 0.78125F, actor))
                .add(spriteTween((byte) 2, (short) 1376, 1, 16, 2166.6667F, 0.0F, actor)).add(positionTween(1, 0, 640.0F, 1440.0F))
                .add(positionTween(1, 1, 560.0F, 320.0F)), positionTween(1, 1, 1440.0F, 640.0F), 0.6F)
                .add(flashTween(16, 3.25F, 0.0F, 0.5F, Masks.of(21440))).add(flashTween(16, 3.25F, 0.5F, 0.0F, Masks.of(21440))),
                shiftTween(16, 2, 6, 0.032F, 0.016F, 0.020019531F, -0.020019531F)).add(dimTween(0.4F)).add(visibilityTween(16, 0)).end().beginParallel().end();
        timeline.start(Animations.manager);
        Animations.track(timeline);
        finishBuild();
        return this;
    }
}
