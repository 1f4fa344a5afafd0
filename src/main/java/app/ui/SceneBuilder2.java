package app.ui;

/**
 * Builds a scripted scene from timelines, a cross-fade, a loop and a wobble.
 */
public final class SceneBuilder2 extends Layout {

    public SceneBuilder2(Player owner) {
        super(owner);
    }

    /**
     * Stores the tree in root as a side effect, then attaches it to Navigator.MAIN.
     */
    @Override
    public Layout createScene() {
        (this.root = Menu.combine(
            Blend.crossFade(
                Timeline.create().begin()
                    .add(pause(0, 0.4f))
                .end().begin()
                    .add(animate((byte)2, (short)1448, 1, 14, 0.0f, 0.9921875f, actor))
                    .add(animate((byte)2, (short)1448, 2, 14, 83.333336f, 0.9921875f, actor))
                    .add(animate((byte)2, (short)1678, 1, 14, 666.6667f, 0.9921875f, actor))
                    .add(animate((byte)2, (short)1654, 2, 14, 666.6667f, 0.9921875f, actor))
                    .add(moveTo(1, 1, 1280.0f, 160.0f))
                    .add(animate((byte)2, (short)1376, 1, 14, 1500.0f, 0.0f, actor))
                    .then(group(673))
                    .add(frame(-1, 673, 6, 9, 8, 0.5f)),
                frame(-1, 673, 7, 9, 8, 0.5f), 0.2f)
                    .add(frame(-1, 673, 0, 9, 8, 0.5f))
                    .add(frame(-1, 673, 1, 9, 8, 0.5f))
                    .add(frame(-1, 673, 2, 9, 8, 0.5f))
                    .add(frame(-1, 673, 3, 9, 8, 0.5f))
                    .add(frame(-1, 673, 4, 9, 8, 0.5f))
                    .add(frame(-1, 673, 5, 9, 8, 0.5f))
                    .add(marker(14, 1))
                    .end()
                    .end()
                    .beginLoop()
                        .setWeight(0.92f)
                    .begin(),
            wobble(14, 2, 12, 0.0f, 0.032f, 0.100097656f, -0.100097656f))
                .add(marker(16, 0))
                .add(hold(0.4f))
            .end()
            .begin()
            .end())
            .attachTo(Navigator.MAIN);
        // Root is pushed before start runs, and the builder itself is returned.
        Navigator.push(this.root);
        this.start();
        return this;
    }
}
