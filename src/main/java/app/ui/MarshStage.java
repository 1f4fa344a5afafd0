package app.ui;

public final class MarshStage extends Stage2 {

    public MarshStage(Player face) {
        super(face);
    }

    @Override
    public final Stage2 buildScene() {
        // Cue 1504 at 0 and cue 1505 at 1166.67 play over effect 461 frames 2, 3, 4, 1 while
        // layers 14, 16 and the screen tint 0 to 0.75. After a 0.6 pause, cue 1475 plays five
        // times about 166.67 apart, alternating 1 and 2, and layer 16 is shown and shaken. The
        // tints then reverse and layer 16 is hidden.
        timeline = GraphFactory.wrap(ScaledBuilders.createScaled(0.6f).add(soundCue((byte) 2, (short) 1504, 1, 14, 0.0f, 0.9375f, soundBank)).add(soundCue((byte) 2, (short) 1505, 2, 14, 1166.6666f, 0.9375f, soundBank)).withEffect(loadEffect(461)).add(effectFrame(-1, 461, 2, 9, 8, 0.4f)).add(effectFrame(-1, 461, 3, 9, 8, 0.4f)).add(effectFrame(-1, 461, 4, 9, 8, 0.4f)).add(effectFrame(-1, 461, 1, 9, 8, 0.4f)).add(tintLayer(14, 1.0f, 0.0f, 0.75f, Palette.get(32767))).add(tintLayer(16, 1.0f, 0.0f, 0.75f, Palette.get(32767))).add(tintScreen(4, 32767, 0.0f, 0.75f, 0.1f)).endGroup().beginGroup().pause(0.6f).endGroup().beginGroup().add(soundCue((byte) 2, (short) 1475, 1, 16, 0.0f, 0.8984375f, soundBank)).add(soundCue((byte) 2, (short) 1475, 2, 16, 166.66667f, 0.8984375f, soundBank)).add(soundCue((byte) 2, (short) 1475, 1, 16, 333.33334f, 0.8984375f, soundBank)).add(soundCue((byte) 2, (short) 1475, 2, 16, 500.0f, 0.8984375f, soundBank)).add(soundCue((byte) 2, (short) 1475, 1, 16, 666.6667f, 0.8984375f, soundBank)).add(setLayerVisible(16, 1)).add(shakeVertical(16, 2, 10, 0.0f, 0.048f, 0.8000488f, 0.0f)), effectFrame(-1, 461, 0, 11, 8, 0.4f)).add(tintLayer(14, 1.0f, 0.75f, 0.0f, Palette.get(32767))).add(tintLayer(16, 1.0f, 0.75f, 0.0f, Palette.get(32767))).add(tintScreen(4, 32767, 0.75f, 0.0f, 0.1f)).pause(0.6f).add(setLayerVisible(16, 0)).endGroup().beginGroup().endGroup();
        timeline.bindTo(director.rootLayer);
        director.run(timeline);
        finishScene();
        return this;
    }
}
