package app.ui;

public final class EffectChain extends Stage2 {
    public EffectChain(Player player) {
        super(player);
    }

    /**
     * Each call replaces root with a newly built chain, shows it, then runs finish().
     */
    @Override
    public final Stage2 build() {
        // builds the effect sequence, binds it to the scene root and shows it
        (root = GraphFactory.combine(
                        ColorBlend.crossfade(ActionBuilder.create()
                                        .end().add(fade(1, 0.4F))
                                .begin().end()
                                        .add(keyframe((byte) 2, (short) 1421, 2, 16, 0.0F, 0.9375F, EASING))
                                        .add(keyframe((byte) 2, (short) 1424, 1, 16, 166.66667F, 0.703125F, EASING))
                                        .add(keyframe((byte) 2, (short) 1475, 2, 16, 333.33334F, 0.9375F, EASING))
                                        .add(pulse(4, 0, 0.0F, 0.8125F, 0.025F))
                                        .add(delay(165))
                                            .add(frame(-1, 165, 0, 11, 8, 0.5F))
                                            .add(frame(-1, 165, 1, 11, 8, 0.5F))
                                            .add(frame(-1, 165, 2, 11, 8, 0.5F)),
                                        frame(-1, 165, 3, 11, 8, 0.5F), 0.16F
                                ).add(pulse(16, 1)),
                                        shake(16, 2, 4, 0.016F, 0.032F, 0.39990234F, -0.19995117F))
                                    .add(pulse(16, 0))
                                .add(pulse(4, 0, 0.8125F, 0.0F, 0.075F))
                                .add(pause(0.4F)).begin().end().begin()
                ).attachTo(Scene.root);

        // Must follow the assignment above, because show runs root.
        Scene.show(root);
        // Runs after the chain is already shown.
        finish();
        // Returns this so calls can be chained.
        return this;
    }
}
