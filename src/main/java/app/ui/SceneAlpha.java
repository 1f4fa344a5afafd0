package app.ui;

/**
 * Builds a fixed timeline for the player's actor. Calling buildScene again replaces the timeline
 * and starts a new one.
 */
public final class SceneAlpha extends Stage2 {
    public SceneAlpha(Player p) {
        super(p);
    }

    @Override
    public final Stage2 buildScene() {
        // Everything opens in one parallel group. Its sequences wait 0.52, 0.92 and 2.52 before
        // their own groups. Layers 14 and 16 are shown after 0.52 and hidden after 2.52. Layer
        // cues switch 2 on and 0 and 1 off, then the reverse.
        timeline = TimedSteps.insertAt(AnimationSequence.create().beginParallel().add(spriteTween((byte) 2, (short) 1683, 1, 2, 0.0F, 0.9921875F, actor))
                .add(fadeTween(4, 0, 0.0F, 0.75F, 0.05F)).add(scaleTween(1, 0.65F)).beginSequence().pause(0.52F).beginParallel().add(visibilityTween(14, 1)).add(visibilityTween(16, 1)).end()
                .end().beginSequence().pause(0.92F).beginParallel().add(fadeTween(3, 0, 0.875F, 0.0F, 0.05F)).addCue(soundCue(11)).addCue(layerCue(2, true))
                .addCue(layerCue(1, false)).addCue(layerCue(0, false)), moveTween(4, 1, 0, 0.8F), 1.52F).add(fadeTween(3, 0, 0.0F, 0.875F, 0.075F))
                .add(scaleTween(1, 0.2F)).add(spriteTween((byte) 2, (short) 1710, 1, 16, 0.0F, 0.9375F, actor))
                .add(spriteTween((byte) 2, (short) 1710, 2, 16, 250.0F, 0.9375F, actor))
                .add(spriteTween((byte) 2, (short) 1475, 1, 16, 250.0F, 0.9375F, actor))
                .add(spriteTween((byte) 2, (short) 1514, 2, 16, 416.66666F, 0.9375F, actor)).addCue(effectCue(252)).addCue(effectCue(253))
                .addCue(effectCue(254)).add(effectTween(-1, 254, 0, 11, 8, 0.75F)).add(effectTween(-1, 252, 0, 11, 8, 0.0F))
                .add(effectTween(-1, 252, 1, 11, 8, 0.75F)).add(effectTween(-1, 253, 0, 11, 8, 0.0F)).add(effectTween(-1, 253, 1, 11, 8, 0.0F))
                .add(flashTween(16, 0.75F, 0.875F, 0.0F, Masks.of(1023)))
                .add(shiftTween(16, 2, 1, 0.0F, 0.096F, 0.30004883F, -0.30004883F)).add(offsetTween(16, 2, 8, 0.032F, 0.016F, 0.5F, 0.0F))
                .addCue(layerCue(1, true)).addCue(layerCue(0, true)).addCue(layerCue(2, false)).end().end().beginSequence().pause(2.52F).beginParallel()
                .add(fadeTween(4, 0, 0.75F, 0.0F, 0.05F)).add(dimTween(0.8F)).add(visibilityTween(14, 0)).add(visibilityTween(16, 0)).end().end().end().beginParallel().end();
        // The timeline is started on the shared manager and tracked before finishBuild, and the
        // scene is returned only after that.
        timeline.start(Animations.manager);
        Animations.track(timeline);
        finishBuild();
        return this;
    }
}
