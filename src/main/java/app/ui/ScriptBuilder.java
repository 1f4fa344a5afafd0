package app.ui;

/**
 * Builds the animation script and sets it as the scene's stage.
 */
public final class ScriptBuilder extends Stage2 {

    public ScriptBuilder(Player player) {
        super(player);
    }

    @Override
    public Stage2 build() {
        // Each step below feeds the next, so the order of these assignments is the order of the
        // timeline.
        Dispatcher pred = ActionBuilder.start().build()
            .then(delay(1, 0.4f))
            .then(pulse(14, 1))
            .then(spawn((byte) 2, (short) 1466, 1, 14,
                166.66667f, 0.859375f, sprites))
            .then(spawn((byte) 2, (short) 1420, 2, 16,
                333.33334f, 0.859375f, sprites))
            .with(glow(306))
            .then(trail(306, 3, 9, 11, 0.5f, 240.0f));
        Dispatcher pred2 = fade(-1, 306, 1, 11, 8, 0.5f);
        pred = ColorBlend.crossfade(pred, pred2, 0.2f);
        Dispatcher pred3 = shake(16, 2, 3, 0.032f, 0.016f,
                0.30004883f, 0.0f);
        pred = TweenUtil.then(pred, pred3, 0.4f);
        pred = pred.then(delay(0, 0.8f))
            .then(spawn((byte) 2, (short) 1504, 2, 16,
                166.66667f, 0.9375f, sprites))
            .then(spawn((byte) 2, (short) 1480, 1, 16,
                333.33334f, 0.9375f, sprites))
            .then(spawn((byte) 2, (short) 1376, 1, 16,
                1666.6666f, 0.0f, sprites))
            .then(moveTo(1, 0, 320.0f, 480.0f))
            .then(moveTo(1, 1, 1120.0f, 480.0f))
            .then(fade(-1, 306, 0, 11, 9, 0.5f));
        pred2 = fade(-1, 306, 2, 9, 8, 0.5f);
        pred = TweenUtil.then(pred, pred2, 1.2f);
        Dispatcher pred4 = sweep(14, 0.5f, 0.0f, 0.75f, Palette.color(32767));
        pred = TweenUtil.then(pred, pred4, 1.84f);
        // Swaps the second and third values of the previous sweep, mirroring it.
        Dispatcher pred5 = sweep(14, 0.5f, 0.75f, 0.0f, Palette.color(32767));
        pred = Timeline.join(pred, pred5);
        Dispatcher pred6 = pred.then(hold(0.4f)).then(pulse(14, 0));
        // The chain is reversed before build and the built stage reversed again; the stage is only
        // attached and set after that.
        stage = pred6.reverse().build().reverse();
        stage.attachTo(Scene.ROOT);
        Scene.setStage(stage);
        // Runs only after the stage is attached and set on the scene.
        initialize();
        return this;
    }
}
