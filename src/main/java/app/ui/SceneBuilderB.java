package app.ui;

public final class SceneBuilderB extends Stage2 {
    public SceneBuilderB(Player state) {
        super(state);
    }

    /**
     * Opens, plays three effects, then runs animation 293 with four sprite actions while flags 14
     * and 16 are set. Both flags are cleared before closing.
     */
    @Override
    public final Stage2 buildScene() {
        (this.animation = Menu.combine(ColorBlend.insert(ActionBuilder.create().beginGroup().add(open(1, 0.4f))
                .add(playEffect((byte) 2, (short) 1421, 1, 16, 166.66667f, 0.859375f, Stage2.defaultChannel))
                .add(playEffect((byte) 2, (short) 1575, 2, 16, 500.0f, 0.859375f, Stage2.defaultChannel))
                .add(playEffect((byte) 2, (short) 1693, 1, 16, 500.0f, 0.9375f, Stage2.defaultChannel))
                .add(setFlag(14, 1)).chain(animationFor(293))
                .add(spriteAction(-1, 293, 1, 11, 8, 0.5f))
                .add(spriteAction(-1, 293, 0, 11, 8, 0.5f))
                .add(spriteAction(-1, 293, 2, 11, 8, 0.25f)),
                spriteAction(-1, 293, 3, 11, 8, 0.25f), 0.4f)
                .add(setFlag(16, 1)), jitter(16, 2, 3, 0.032f, 0.016f, 0.5f, 0.0f)).add(setFlag(14, 0))
                .add(setFlag(16, 0)).add(close(0.4f)).endGroup().beginGroup().endGroup())
                .start(Scene.root);
        // The animation is started on Scene.root before registration, and onBuilt runs last.
        Scene.register(this.animation);
        this.onBuilt();
        return this;
    }
}
