package app.ui;

public final class SceneBuilder extends Stage2 {

    public SceneBuilder(Player player) {
        super(player);
    }

    /**
     * Flags 14 and 16 are set to 1 at the start and back to 0 at the end, in reverse order. The
     * fade goes from 0 to 0.75 and back to 0. The crossfade weights are 0.2 and 0.44. Object 262
     * is both found and spawned. The result of on() is discarded, so the field holds what combine
     * returned.
     */
    @Override
    public final Stage2 build() {
        (this.animation = Menu.combine(
                ColorBlend.crossfade(Menu.combine(
                        ColorBlend.crossfade(
                                ScaledBuilders.createScaled(0.6F).then(this.setFlag(14, 1)).
                                        then(this.setFlag(16, 1)).
                                        then(this.fade(2, 0, 0.0F, 0.75F, 0.05F)).
                                        then(this.effect((byte) 2, (short) 1450, 1, 14, 0.0F, 0.78125F,
                                                curve)).
                                        then(this.effect((byte) 2, (short) 1376, 1, 14, 500.0F, 0.0F,
                                                curve)).
                                        then(this.resize(1, 1, 320.0F, 160.0F)).
                                        then(this.jitter(14, 2, 3, 0.016F, 0.032F, 0.30004883F, 0.0F)),
                                this.tint(14, 0.5F, 0.0F, 0.5F, Palette.of(Short.MAX_VALUE)), 0.2F),
                        this.tint(14, 0.5F, 0.5F, 0.0F, Palette.of(Short.MAX_VALUE))).
                        then(this.pause(1, 0.4F)).
                        then(this.effect((byte) 2, (short) 1461, 1, 16, 166.66667F, 0.8984375F, curve)).
                        then(this.effect((byte) 2, (short) 1452, 2, 16, 250.0F, 0.9375F, curve)).
                        then(this.tint(16, 0.5F, 0.0F, 0.75F, Palette.of(22732))).
                        then(this.sway(16, 3, 3, 0.016F, 0.032F, -0.19995117F, 0.0F)).
                        then(this.jitter(16, 2, 6, 0.032F, 0.016F, 0.19995117F, 0.0F)).with(find(262)),
                        this.spawn(-1, 262, 0, 11, 8, 0.5F), 0.44F), this.tint(16, 0.5F, 0.75F, 0.0F,
                        Palette.of(22732))).
                        then(this.fade(2, 0, 0.75F, 0.0F, 0.05F)).
                        then(this.setFlag(16, 0)).
                        then(this.setFlag(14, 0)).
                        then(this.delay(0.4F)).
                        end().
                        finish().
                        end()).
                on(Scene.defaultLayer);
        // The animation must be registered before start() runs it.
        Scene.register(this.animation);
        this.start();
        return this;
    }
}
