package app.ui;

public final class MainMenuScreen extends Stage2 {
    public MainMenuScreen(final Player p1) {
        super(p1);
    }

    /**
     * Shows an empty root scene first, then runs init.
     */
    @Override
    public Stage2 activate() {
        scene = ActionBuilder.root()
                .begin()
                .end();

        scene.setStage(Scene.ROOT);

        Scene.show(scene);

        init();

        return this;
    }
}
