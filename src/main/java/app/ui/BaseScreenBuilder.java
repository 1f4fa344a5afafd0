package app.ui;

/**
 * Assembles a fixed timed sequence and installs it as the current scene each time buildScene runs.
 */
public final class BaseScreenBuilder extends Layout {
    public BaseScreenBuilder(LayoutHost host) {
        super(host);
    }

    /** Builds the screen's step sequence and makes the result the current scene. */
    @Override
    public final Layout buildScene() {
        // The chain reads inside out: the innermost ActionBuilder sequence is passed to
        // GraphFactory.append with a fade, Timing.insertAt adds a second play(612) at 0.8,
        // Parallel.join pairs the result with shake, and the outer appends add the closing fades.
        // Moving a call across these wrappers changes what it is combined with.
        this.screen = Builder.finish(GraphFactory.append(Parallel.join(Timing.insertAt(GraphFactory.append(ActionBuilder.create().begin()
                    .then(pause(0, 0.25F))
                    .also(marker(9))
                    .also(toggle(2, true)),
                fade(4, 0, 0.0f, 0.9375F, 0.075F))
                .then(move(4, -36, 0, 1.6f))
                .also(toggle(0, false))
                .also(toggle(1, false))
                .then(fade(4, 0, 0.9375F, 0, 0.075F))
                .then(effect((byte) 2, (short) 1497, 1, 14, 0.0F, 0.78125F, effectTarget))
                .then(effect((byte) 2, (short) 1376, 1, 14, 833.33331f, 0.0f, effectTarget))
                .then(slide(1, 0, 0.0F, 640.0F))
                .then(slide(1, 1, 480f, 160f))
                .then(effect((byte) 2, (short) 1759, 2, 14, 500.0F, 0.9375F, effectTarget))
                .then(effect((byte) 2, (short) 1423, 2, 16, 1000.0F, 0.9921875F, effectTarget))
                .then(effect((byte) 2, (short) 1423, 2, 16, 1250.0F, 0.390625F, effectTarget))
                .then(effect((byte) 2, (short) 1423, 2, 16, 1500.0F, 0.078125F, effectTarget))
                .also(prepare(612))
                .then(show(612, 0, 9, 11, 0.5f, 0))
                .then(play(-1, 612, 1, 9, 8, 0.5f)),
                play(-1, 612, 3, 9, 8, 0.5f),
                0.80000001f)
                .then(pause(1, 0.25f))
                .then(signal(16, 1))
                .then(play(-1, 612, 2, 11, 8, 0.5f)),
                shake(16, 2, 4, 0.016F, 0.032F, 0.19995117F, -0.19995117F)),
                fade(4, 0, 0, 0.9375F, 0.025F))
                .also(toggle(0, true))
                .also(toggle(1, true))
                .end()
                .begin()
                .then(signal(16, 0))
                .then(hold(0.3F)),
            fade(4, 0, 0.9375F, 0, 0.025F))
            .attachTo(Scene.root);
        // The built graph is stored in the screen field first, so setCurrent and refresh both see
        // the new graph.
        Scene.setCurrent(this.screen);
        refresh();
        // Returns the builder itself; the graph is reached through the screen field.
        return this;
    }
}
