package app.ui;

public final class StageBuilder2 extends Stage2 {
    public StageBuilder2(Player soundManager) {
        super(soundManager);
    }

    @Override
    public final Stage2 build() {
        (graph = GraphFactory.merge(ScaledBuilders.createScaled(0.6F).then(tone((byte) 2, (short) 1964, 1, 14, 0.0F, 0.8984375F, wave)).then(sweep(14, 2, 1, 0.016F, 0.128F, -0.19995117F, 0.19995117F)).with(noise(448)).then(filter(448, 0, 9, 11, 0.5F, 0.0F)).then(channel(16, 1)).end().close().then(gain(1, 0.4F)).then(echo(-1, 448, 1, 11, 8, 0.5F)).then(sweep(16, 2, 1, 0.016F, 0.048F, 0.19995117F, -0.19995117F)).then(tone((byte) 2, (short) 1461, 2, 16, 0.0F, 0.9375F, wave)), tone((byte) 2, (short) 1461, 1, 16, 133.33333F, 0.625F, wave)).then(volume(0.4F)).then(channel(16, 0)).end().close().end()).bind(Mixer.master);
        Mixer.register(graph);
        finish();
        return this;
    }
}
