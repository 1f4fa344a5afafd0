package app.ui;

public final class TreeBuilder extends Stage2 {
    public TreeBuilder(Player owner) {
        super(owner);
    }

    @Override
    public final Stage2 buildLeftTree() {
        this.root = Menu
            .parallel(
                GraphFactory.make(
                    ActionBuilder.start()
                        .begin()
                        .add(tween(0, 0.4F))
                        .add(rotate(14, 1, 1, 0.016F, 0.096F, -1.0F, 0.0F)),
                    sprite((byte) 2, (short) 1421, 1, 14, 0.0F, 0.859375F, animationSet))
                    .add(fade(14, 1))
                    .end()
                    .begin()
                    .once()
                    .speed(0.6F)
                    .begin()
                    .add(sprite((byte) 2, (short) 1524, 1, 14, 0.0F, 0.9375F, animationSet)),
                sprite((byte) 2, (short) 1524, 1, 14, 666.6667F, 0.9375F, animationSet))
            .add(rotate(14, 1, 1, 0.0F, 0.096F, 1.0F, 0.0F))
            .add(sprite((byte) 2, (short) 1421, 1, 14, 0.0F, 0.859375F, animationSet))
            .end()
            .begin()
            .end()
            .begin()
            .add(delay(0.4F))
            .add(fade(14, 0))
            .end()
            .begin()
            .end();
        this.root.setBackground(Scene.clearColor);

        Scene.show(this.root);

        return this;
    }

    @Override
    public final Stage2 buildRightTree() {
        (this.root = Menu
            .parallel(
                ActionBuilder.start()
                    .begin()
                    .add(offset(4, 0, 0.0F, 0.8125F, 0.075F))
                    .add(tween(0, 0.4F))
                    .end()
                    .begin()
                    .add(fade(14, 1))
                    .end()
                    .begin()
                    .add(sprite((byte) 2, (short) 1421, 1, 14, 0.0F, 0.9375F, animationSet))
                    .end()
                    .begin()
                    .end()
                    .begin()
                    .add(fade(14, 0))
                    .end()
                    .begin()
                    .add(tween(1, 0.4F))
                    .end()
                    .begin()
                    .add(sprite((byte) 2, (short) 1475, 1, 16, 0.0F, 0.9375F, animationSet))
                    .add(sprite((byte) 2, (short) 1424, 2, 16, 0.0F, 0.9375F, animationSet))
                    .withId(idRef(295))
                    .add(event(-1, 295, 0, 11, 8, 0.5F))
                    .add(event(-1, 295, 1, 11, 8, 0.5F))
                    .add(event(-1, 295, 2, 11, 8, 0.5F))
                    .add(fade(16, 1))
                    .once()
                    .speed(0.2F)
                    .begin(),
                rotate(16, 2, 9, 0.0F, 0.032F, 0.5F, 0.0F))
            .add(delay(0.4F))
            .add(offset(4, 0, 0.8125F, 0.0F, 0.075F))
            .add(fade(16, 0))
            .end()
            .begin()
            .end()).setBackground(Scene.clearColor);

        Scene.show(this.root);
        // Unlike the left tree, this one calls finishLayout after showing the root.
        this.finishLayout();

        return this;
    }
}
