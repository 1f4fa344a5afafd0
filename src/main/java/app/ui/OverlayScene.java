package app.ui;

public final class OverlayScene extends Stage2 {
    public OverlayScene(Player player) {
        super(player);
    }

    @Override // app.ui.Stage2
    public final Stage2 build() {
        (script = ColorBlend.crossfade(ActionBuilder.create().begin().then(fade(4, 0, 0.0f, 0.1875f, 0.05f)).then(loadSprite((byte) 2, (short) 1417, 1, 14, 0.0f, 0.9375f, spriteSheet)).then(loadSprite((byte) 2, (short) 1376, 1, 14, 1333.3334f, 0.0f, spriteSheet)).then(moveLayer(1, 1, 800.0f, 480.0f)).then(loadSprite((byte) 2, (short) 1418, 3, 14, 0.0f, 0.859375f, spriteSheet)).then(loadSprite((byte) 2, (short) 1376, 3, 14, 1333.3334f, 0.0f, spriteSheet)).then(moveLayer(3, 1, 800.0f, 480.0f)).add(cue(280)).then(moveSprite(-1, 280, 0, 0, 8, 0.4f)), moveSprite(-1, 280, 1, 0, 8, 0.4f), 0.88f).then(delay(0.8f)).then(fade(4, 0, 0.1875f, 0.0f, 0.05f)).end().end().end().begin().end()).bind(Scene.root);
        Scene.register(script);
        finish();
        return this;
    }
}
