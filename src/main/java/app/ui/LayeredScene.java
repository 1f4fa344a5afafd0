package app.ui;

public final class LayeredScene extends Stage2 {
    public LayeredScene(Player player) {
        super(player);
    }

    /**
     * Builds a script of three begin/end sections, the last one empty. The second section undoes
     * the first: it fades back, resets effect mode 16, and disables effects 14 and 16. Layers 0
     * and 1 are hidden mid-script and shown again.
     */
    @Override // app.ui.Stage2
    public final Stage2 build() {
        (script = ActionMerge.merge(ActionMerge.merge(ActionMerge.merge(ActionBuilder.create().begin().add(waitFrames(30)).add(showLayer(2, true)), fade(4, 0, 0.0f, 1.0f, 0.05f)).then(setLayerAlpha(1, 0.4f)).then(loadSprite((byte) 2, (short) 1920, 1, 16, 0.0f, 0.9921875f, spriteSheet)).then(loadSprite((byte) 2, (short) 1376, 1, 16, 4166.6665f, 0.0f, spriteSheet)).then(moveLayer(1, 1, 2400.0f, 640.0f)).then(loadSprite((byte) 2, (short) 1497, 2, 16, 0.0f, 0.0f, spriteSheet)).then(moveLayer(2, 1, 0.0f, 800.0f)).then(moveLayer(2, 1, 1600.0f, 1600.0f)).add(showLayer(0, false)).add(showLayer(1, false)).then(fade(3, 0, 1.0f, 0.0f, 0.05f)).then(shakeLayer(4, 24, 0, 3.68f)).add(enableEffect(14, true)).add(enableEffect(16, true)).add(cue(705)).then(setEffectMode(16, 1)).then(tweenEffect(16, 2, 13, 0.0f, 0.096f, 2.0f, 0.0f)), waveEffect(16, 2, 6, 0.032f, 0.064f, -0.30004883f, 0.30004883f)), fade(4, 0, 0.0f, 1.0f, 0.05f)).add(showLayer(0, true)).add(showLayer(1, true)).end().begin().then(fade(4, 0, 1.0f, 0.0f, 0.05f)).then(setEffectMode(16, 0)).add(enableEffect(14, false)).add(enableEffect(16, false)).then(delay(0.4f)).end().begin().end()).bind(Scene.root);
        // Registered before finish() and only after binding to Scene.root.
        Scene.register(script);
        finish();
        return this;
    }
}
