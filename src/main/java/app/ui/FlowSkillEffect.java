package app.ui;

public final class FlowSkillEffect extends Stage2 {

    public FlowSkillEffect(Player source) {
        super(source);
    }

    @Override
    public final Stage2 build() {
        // Read this chain from the inside out. The fade/ring/flash/particle sequence is wrapped in
        // turn by solid, crossfade (0.08), tween (0.16) and create, and each wrapper takes one
        // extra effect. Ring and lightning ramp up to 0.875 and 0.75, then drop back to 0 after
        // the 0.4 s delay.
        this.builder =  Menu.create(TweenUtil.tween(ColorBlend.crossfade(GraphFactory.solid(ActionBuilder.begin()
                                .parallel()
                                .then(fade(3, 0.4f)),
                                ring(4, (byte) 0, 0, 0.875f, 0.1f))
                                .addEffect(trigger(0, false))
                                .addEffect(trigger(1, true))
                                .then(flash((byte) 2, (short) 1522, (byte) 1, (byte) 16, 0, 0.9375f, tint))
                                .then(flash((byte) 2, (short) 1458, (byte) 2, (byte) 16, 1000, 0.9375f, tint))
                                .addEffect(spawn(3086))
                                .then(particle(-1, 3086, (byte) 0, (byte) 3, 1, 0.5f)),
                                    particle(-1, 3086, (byte) 2, (byte) 3, 1, 0.5f), 0.08f),
                                particle(-1, 3086, (byte) 0, (byte) 3, 1, 0.5f), 0.16f)
                    .then(particle(-1, 3086, (byte) 0, (byte) 3, 1, 0.5f))
                    .then(particle(-1, 3086, (byte) 1, (byte) 3, 1, 0.5f))
                    .then(lightning(16, 1.f, 0, 0.75f, Colors.of(1023)))
                    .then(sprite(16, 1))
                    .then(arc(16, (byte) 2, (byte) 6, 0.016f, 0.032f, 0.19995117f, 0)),
                beam(16, (byte) 2, (byte) 6, 0.016f, 0.032f, 0.050048828f, -0.050048828f))
                .addEffect(trigger(0, true))
                .addEffect(trigger(1, true))
                .then(delay(0.4f))
                .then(ring(4, (byte) 0, 0.875f, 0.f, 0.1f))
                .then(lightning(16, 1, 0.75f, 0.f, Colors.of(1023)))
                .then(sprite(16, 0))
                        .finish()
                .parallel()
                .finish();
        // The ease is set on the finished builder before it is passed to Scene.play.
        this.builder.setEase(Scene.DEFAULT_EASE);

        Scene.play(this.builder);

        this.layoutChildren();
        return this;
    }
}
