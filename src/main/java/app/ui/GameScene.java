/*
 * Owns the game scene's animation graph and the texture it draws with. buildScene() layers pulses,
 * glows, layers, shakes and flashes that use this.texture into one root, attaches it to
 * Scene.ROOT_LAYER, shows it and calls initLayout(). onExit() hands that same texture back to the
 * current Game.session before the parent's exit logic runs.
 */
package app.ui;

public final class GameScene extends Stage2 {
    public GameScene(Player playerCtx) {
        super(playerCtx);
    }

    @Override
    public final void onExit() {
        GameState gameState = Game.session;
        // Without a session the texture is not released and only super.onExit() runs.
        if (gameState != null) {
            gameState.release(this.texture);
        }
        super.onExit();
    }

    @Override
    public final Stage2 buildScene() {
        // Read inside out: GraphFactory.create pairs the opening chain with a layer,
        // TweenUtil.ease takes a shake at 0.06 and crossfade a flash at 0.22. Builder.build then
        // pairs the result with a closing pulse taking 0.9375 then 0.0, mirroring the opening 0.0
        // then 0.9375.
        this.root = Builder.build(ColorBlend.crossfade(TweenUtil.ease(GraphFactory.create(ActionBuilder.start().parallel()
                .add(this.pulse(2, 0, 0.0f, 0.9375f, 0.025f)).scale(0.6f)
                .add(this.glow((byte) 2, (short) 1487, 1, 14, 0.0f, 0.9375f, this.texture))
                .add(this.glow((byte) 2, (short) 1376, 1, 14, 833.3333f, 0.0f, this.texture)).add(this.layer(1, 0, 0.0f, 800.0f)),
                this.layer(1, 1, 480.0f, 320.0f)).add(this.glow((byte) 2, (short) 1721, 2, 14, 333.33334f, 0.5859375f, this.texture)),
                this.shake(14, 1, 0, 0.0f, 0.096f, 0.100097656f, 1.0f), 0.06f), this.flash(14, 2, 2, 0.0f, 0.032f, 0.39990234f, 0.0f),
                0.22f).add(this.flash(14, 1, 0, 0.0f, 0.32f, 0.0f, 10.0f)).with(this.delay(268)).add(this.sprite(-1, 268, 0, 9, 8, 0.5f))
                .add(this.blink(14, 3)).add(this.flash(14, 5, 0, 0.0f, 0.32f, 0.0f, 0.0f)).scale(0.6f).end().end().end().parallel(),
                this.pulse(2, 0, 0.9375f, 0.0f, 0.025f));
        this.root.attachTo(Scene.ROOT_LAYER);
        Scene.show(this.root);
        this.initLayout();
        return this;
    }
}
