package app.ui;

public final class HudLayoutBuilder extends Stage2 {
    public HudLayoutBuilder(Player player) {
        super(player);
    }

    @Override
    public final Stage2 buildLayout() {
        // The call order of then and with sets how the pieces compose. The entry slopes (2 rising
        // at 0.025, then 3 falling at 0.05) appear in reverse at the end (3 rising at 0.05, then 2
        // falling at 0.025). The three 1488 waves differ only in their fourth argument: 666.6667,
        // 1000 and 1333.3334.
        RootGroup group = GraphFactory.create(TweenUtil.fit(LayerBlend.overlay(ColorBlend.crossfade(GraphFactory.create(ScaledBuilders.createScaled(0.6F).then(piece(14, 1)), slope(2, 0, 0.0F, 1.0F, 0.025F))
                .then(slope(3, 0, 1.0F, 0.0F, 0.05F)).with(ring(12)).then(gradient(2, 8, 0, 0.032F)).with(stripe(0, false))
                .with(stripe(1, false)).with(stripe(2, true)).then(wave((byte)2, (short)1417, 1, 16, 0.0F, 0.9375F, this.palette))
                .then(wave((byte)2, (short)1376, 1, 16, 2333.3333F, 0.0F, this.palette))
                .then(wave((byte)2, (short)1418, 3, 16, 0.0F, 0.859375F, this.palette))
                .then(wave((byte)2, (short)1376, 3, 16, 2333.3333F, 0.0F, this.palette))
                .then(wave((byte)2, (short)1488, 2, 16, 666.6667F, 0.9375F, this.palette))
                .then(wave((byte)2, (short)1488, 2, 16, 1000.0F, 0.9375F, this.palette)),
                wave((byte)2, (short)1488, 2, 16, 1333.3334F, 0.9375F, this.palette), 0.4F).with(tree(257)).with(tree(258)),
                cloud(-1, 258, 0, 11, 8, -0.25F), 0.8F).then(cloud(-1, 257, 0, 11, 8, 0.0F)).then(piece(16, 1)),
                ground(16, 2, 14, 0.032F, 0.016F, 0.30004883F, 0.0F)), slope(3, 0, 0.0F, 1.0F, 0.05F))
                .then(slope(2, 0, 1.0F, 0.0F, 0.025F)).with(stripe(1, true)).with(stripe(0, true)).with(stripe(2, false))
                .then(piece(14, 0)).then(piece(16, 0)).tint(0.6F).flip().close().flip();
        // root is assigned before Scene.show reads it. finish() runs only after the group is
        // attached and shown.
        this.root = group;
        group.attach(Scene.home);
        Scene.show(this.root);
        this.finish();
        return this;
    }
}
