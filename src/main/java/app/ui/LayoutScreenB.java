package app.ui;

public final class LayoutScreenB extends Stage2 {

    public LayoutScreenB(Player player) {
        super(player);
    }

    @Override
    public final Stage2 buildScene() {
        (this.layout = GraphFactory.combine(
                ActionBuilder.begin().group()
                        .with(offset(18, true))
                        .then(delay(0, 0.4F))
                        .endGroup()
                        .group()
                        .with(label(282))
                        .then(tile(-1, 282, 0, 9, 8, 0.375F))
                        .then(tile(-1, 282, 1, 9, 8, 0.375F))
                        .then(sprite((byte) 2, (short) 1474, 1, 14, 0.0F, 0.9375F, ease))
                        .then(sprite((byte) 2, (short) 1418, 3, 14, 0.0F, 0.859375F, ease))
                        .then(move(1, 0, 0.0F, 800.0F))
                        .then(move(3, 0, 0.0F, 800.0F)),
                sprite((byte) 2, (short) 1376, 3, 14, 1000.0F, 0.0F, ease)
        ).with(offset(18, false))
                .then(fadeOut(0.4F)).endGroup().group().endGroup()
        ).finish(Scene.screenBounds);

        // Installs the layout before onCreated, as HudLayoutScreen does.
        Scene.setLayout(layout);
        onCreated();
        return this;
    }
}
