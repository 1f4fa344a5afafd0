package app.ui;

public final class HudLayoutScreen extends Stage2 {

    public HudLayoutScreen(Player player) {
        super(player);
    }

    @Override
    public final Stage2 buildScene() {
        (this.layout = GraphFactory.combine(
                GraphFactory.combine(
                        GraphFactory.combine(
                                ActionBuilder.begin().group()
                                        .then(delay(0, 0.4F))
                                        .then(sprite((byte) 2, (short) 1504, 1, 14, 166.66667F, 0.9375F, ease))
                                        .then(move(1, 0, 0.0F, 640.0F))
                                        .then(pulse(14, 1)).with(offset(14, true)),
                                rotate(14, 0.5F, 0.0F, 0.75F, Tint.of(32767))
                        )
                                .then(shake(14, 3, 3, 0.016F, 0.048F, 0.19995117F, 0.0F))
                                .then(sprite((byte) 2, (short) 1530, 2, 14, 166.66667F, 0.625F, ease))
                                .then(sprite((byte) 2, (short) 1376, 2, 14, 1166.6666F, 0.0F, ease)),
                        move(2, 1, 640.0F, 480.0F)
                ),
                rotate(14, 0.5F, 0.75F, 0.0F, Tint.of(32767))
        ).with(offset(14, false))
                .then(pulse(14, 0)).then(fadeOut(0.4F)).endGroup()
                .group().endGroup()
        ).finish(Scene.screenBounds);

        // The layout is bounded by Scene.screenBounds before it is installed. onCreated runs only
        // after installation.
        Scene.setLayout(layout);
        onCreated();
        return this;
    }
}
