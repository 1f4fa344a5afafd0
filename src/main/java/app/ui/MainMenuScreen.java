/*
 * Screen whose build() creates an empty action graph, attaches and shows it, calls finish(), and
 * returns this.
 */
package app.ui;

public final class MainMenuScreen extends Stage2 {
    public MainMenuScreen(final Player p1) {
        super(p1);
    }

    @Override
    public Stage2 build() {
        // The graph is only a begin()/end() pair, so it holds no steps.
        root = ActionBuilder.create()
                .begin()
                .end();

        root.attachTo(Scene.root);

        Scene.show(root);

        finish();

        return this;
    }
}
