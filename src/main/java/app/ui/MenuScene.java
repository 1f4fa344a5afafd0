package app.ui;

public final class MenuScene extends Stage2 {
    public MenuScene(Player ctx) {
        super(ctx);
    }

    @Override
    public final Stage2 buildScene() {
        this.root = GraphFactory.create(ActionBuilder.start().parallel().add(this.fade(1, 0.4f)).end().parallel().add(this.glow((byte) 2, (short) 1421, 1, 14, 0.0f, 0.8984375f, this.texture)).add(this.glow((byte) 2, (short) 1424, 2, 16, 283.33334f, 0.9375f, this.texture)).with(this.delay(505)).add(this.sprite(-1, 505, 1, 11, 8, 0.5f)), this.sprite(-1, 505, 0, 11, 8, 0.5f)).add(this.wait(0.4f)).end().parallel().end();
        this.root.attachTo(Scene.ROOT_LAYER);
        Scene.show(this.root);
        this.initLayout();
        return this;
    }
}
