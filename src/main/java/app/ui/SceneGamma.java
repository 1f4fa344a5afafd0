package app.ui;

public final class SceneGamma extends Stage2 {
    public SceneGamma(Player p) {
        super(p);
    }

    @Override
    public final Stage2 buildScene() {
        // Three groups run in turn. The first scales, shows layer 14, plays effect 507 and flashes
        // to 0.75 and back. The second scales layer 1. The third shows layer 16 and plays sprite
        // 1423 in two bursts 116.67 apart (0, 116.67, 233.33, then 500 to 850), with values
        // falling 0.99, 0.39, 0.16.
        timeline = ParallelSteps.addParallel(TimedSteps.insertAt(DelayedSteps.addDelayed(ParallelSteps.addParallel(DelayedSteps.addDelayed(AnimationSequence.create().beginParallel().add(scaleTween(0, 0.4F)).add(visibilityTween(14, 1))
                .add(spriteTween((byte) 2, (short) 1425, 1, 14, 0.0F, 0.8984375F, actor))
                .add(spriteTween((byte) 2, (short) 1376, 1, 14, 1333.3334F, 0.0F, actor)).add(positionTween(1, 0, 0.0F, 1120.0F))
                .add(positionTween(1, 1, 960.0F, 320.0F)).addCue(effectCue(507)).add(effectTween(-1, 507, 0, 9, 8, 0.5F))
                .add(effectTween(-1, 507, 1, 9, 8, 0.5F)).add(flashTween(14, 0.5F, 0.0F, 0.75F, Masks.of(31))),
                offsetTween(14, 2, 12, 0.016F, 0.016F, 0.0F, 0.19995117F), 0.8F), flashTween(14, 0.5F, 0.75F, 0.0F, Masks.of(31)))
                .add(scaleTween(1, 0.4F)).end().beginParallel().add(spriteTween((byte) 2, (short) 1423, 1, 16, 0.0F, 0.9921875F, actor))
                .add(spriteTween((byte) 2, (short) 1423, 2, 16, 116.666664F, 0.390625F, actor))
                .add(spriteTween((byte) 2, (short) 1423, 1, 16, 233.33333F, 0.15625F, actor))
                .add(spriteTween((byte) 2, (short) 1423, 2, 16, 500.0F, 0.9921875F, actor))
                .add(spriteTween((byte) 2, (short) 1423, 1, 16, 616.6667F, 0.390625F, actor))
                .add(spriteTween((byte) 2, (short) 1423, 2, 16, 733.3333F, 0.15625F, actor))
                .add(spriteTween((byte) 2, (short) 1423, 1, 16, 850.0F, 0.078125F, actor)).addCue(effectCue(508)).addCue(effectCue(509))
                .add(effectTween(-1, 508, 0, 11, 8, 0.5F)).add(effectTween(-1, 508, 1, 11, 8, 0.5F)).add(effectTween(-1, 509, 0, 11, 8, 0.5F)),
                effectTween(-1, 509, 1, 11, 8, 0.5F), 0.2F).add(visibilityTween(16, 1)), offsetTween(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F),
                0.72F), offsetTween(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F)).add(visibilityTween(16, 0)).add(visibilityTween(14, 0)).add(dimTween(0.4F)).end()
                .beginParallel().end();
        // The timeline runs and is tracked before finishBuild; the scene is returned afterwards.
        timeline.start(Animations.manager);
        Animations.track(timeline);
        finishBuild();
        return this;
    }
}
