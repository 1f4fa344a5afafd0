package app.ui;

public final class BlackHoleScene extends Stage2 {
    public BlackHoleScene(Player player) {
        super(player);
    }

    @Override
    public Stage2 build() {
        // Both sprites start together in one parallel block, the second at offset 4250. The named
        // effect is chained after them.
        stage = ActionBuilder.create().beginParallel()
            .with(spriteEffect((byte) 2, (short) 2044, 1, 14, 0.0f, 0.75f, actor))
            .with(spriteEffect((byte) 2, (short) 1885, 1, 14, 4250.0f, 0.75f, actor))
            .then(effect("spawn_black_hole"))
            .endParallel();
        stage.attachTo(Scene.root);
        Scene.play(stage);
        finish();
        return this;
    }

    @Override
    public boolean isInteractive(boolean interactive) {
        return false;
    }
}
