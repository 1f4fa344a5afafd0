package app.ui;

public final class EffectChain extends Stage2 {
    public EffectChain(Player player) {
        super(player);
    }

    /**
     * Each call replaces assembled with a newly built chain, shows it, then runs init().
     */
    @Override
    public final Stage2 assemble() {
        // builds the effect sequence, binds it to the scene root and shows it
        (assembled = Menu.create(
                        Transitions.crossfade(Timeline.begin()
                                        .end().add(fadeIn(1, 0.4F))
                                .beginGroup().end()
                                        .add(spriteEffect((byte) 2, (short) 1421, 2, 16, 0.0F, 0.9375F, contrast))
                                        .add(spriteEffect((byte) 2, (short) 1424, 1, 16, 166.66667F, 0.703125F, contrast))
                                        .add(spriteEffect((byte) 2, (short) 1475, 2, 16, 333.33334F, 0.9375F, contrast))
                                        .add(glow(4, 0, 0.0F, 0.8125F, 0.025F))
                                        .onTarget(target(165))
                                            .add(particle(-1, 165, 0, 11, 8, 0.5F))
                                            .add(particle(-1, 165, 1, 11, 8, 0.5F))
                                            .add(particle(-1, 165, 2, 11, 8, 0.5F)),
                                        particle(-1, 165, 3, 11, 8, 0.5F), 0.16F
                                ).add(trail(16, 1)),
                                        ring(16, 2, 4, 0.016F, 0.032F, 0.39990234F, -0.19995117F))
                                    .add(trail(16, 0))
                                .add(glow(4, 0, 0.8125F, 0.0F, 0.075F))
                                .add(fadeOut(0.4F)).beginGroup().end().beginGroup()
                ).bindTo(Scene.root);

        // Must follow the assignment above, because setContent reads assembled.
        Scene.setContent(assembled);
        // Runs after the chain is already set as scene content.
        init();
        // Returns this so calls can be chained.
        return this;
    }
}
