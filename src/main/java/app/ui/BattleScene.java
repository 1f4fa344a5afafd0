package app.ui;

public final class BattleScene extends Stage2 {

    public BattleScene(Player ctx) {
        super(ctx);
    }

    @Override
    public final Stage2 buildScene() {
        final ActionBuilder sprites = Menu.stack(
                ColorBlend.crossfade(
                        TweenUtil.ease(ActionBuilder.start().parallel().add(this.fade(0, 0.4f)).end().parallel()
                                .with(this.delay(277)).add(this.sprite(-1, 277, 3, 9, 8, 0.5f)),
                                this.sprite(-1, 277, 0, 9, 8, 0.5f), 0.2f),
                        this.sprite(-1, 277, 1, 9, 8, 0.5f), 0.6f)
                        .add(this.sprite(-1, 277, 2, 9, 8, 0.5f)).add(this.glow((byte) 2, (short) 1472, 1, 14, 0.0f, 0.78125f, this.texture)),
                this.glow((byte) 2, (short) 1473, 2, 14, 333.33334f, 0.78125f, this.texture)).add(this.wait(0.4f)).end().parallel().end();
        this.root = sprites;
        this.root.attachTo(Scene.ROOT_LAYER);
        Scene.show(this.root);
        this.initLayout();
        return this;
    }
}
