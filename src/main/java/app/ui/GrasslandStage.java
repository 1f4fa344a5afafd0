package app.ui;

public final class GrasslandStage extends Stage2 {

    public GrasslandStage(Player face) {
        super(face);
    }

    /**
     * Cue 1826 plays four times, 250 apart, alternating 1 and 2, over effect 3259 frames 5 to 8
     * and then 0 to 3.
     */
    @Override
    public final Stage2 buildScene() {
        (timeline = Menu.merge(TweenUtil.chain(Menu.merge(ColorBlend.crossfade(Timeline.create().beginGroup().add(fadeLayer(0, 0.4f)).add(setLayerVisible(14, 1)).add(soundCue((byte) 2, (short) 1826, 1, 14, 0.0f, 0.390625f, soundBank)).add(soundCue((byte) 2, (short) 1826, 2, 14, 250.0f, 0.390625f, soundBank)).add(soundCue((byte) 2, (short) 1826, 1, 14, 500.0f, 0.390625f, soundBank)).add(soundCue((byte) 2, (short) 1826, 2, 14, 750.0f, 0.390625f, soundBank)).withEffect(loadEffect(3259)).add(effectFrame(-1, 3259, 5, 9, 8, 0.25f)).add(effectFrame(-1, 3259, 6, 9, 8, 0.25f)).add(effectFrame(-1, 3259, 7, 9, 8, 0.25f)).add(effectFrame(-1, 3259, 8, 9, 8, 0.25f)), shakeHorizontal(14, 2, 4, 0.016f, 0.048f, 0.0f, 0.30004883f), 0.2f).add(effectFrame(-1, 3259, 0, 9, 8, 0.25f)).add(effectFrame(-1, 3259, 1, 9, 8, 0.25f)).add(effectFrame(-1, 3259, 2, 9, 8, 0.25f)), effectFrame(-1, 3259, 3, 9, 8, 0.25f)).add(fadeLayer(3, 0.4f)).nextPhase().pause(0.4f).beginGroup().add(soundCue((byte) 2, (short) 1827, 1, 16, 0.0f, 0.9375f, soundBank)).add(soundCue((byte) 2, (short) 1827, 1, 16, 300.0f, 0.9375f, soundBank)).add(soundCue((byte) 2, (short) 1827, 1, 16, 500.0f, 0.9921875f, soundBank)).add(tintLayer(16, 0.5f, 0.0f, 0.75f, Palette.get(22))), effectFrame(-1, 3259, 4, 3, 8, 0.5f), 0.6f).add(setLayerVisible(16, 1)).add(tintLayer(16, 0.5f, 0.75f, 0.0f, Palette.get(22))), shakeVertical(16, 2, 3, 0.032f, 0.016f, 0.0f, 0.30004883f)).add(setLayerVisible(16, 0)).add(setLayerVisible(14, 0)).add(fadeScreen(0.4f)).endGroup().beginGroup().endGroup()).bindTo(director.rootLayer);
        // The long expression above has already bound the timeline to the root layer, so only
        // running and finishing remain.
        director.run(timeline);
        finishScene();
        return this;
    }
}
