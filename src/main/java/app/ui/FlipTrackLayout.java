package app.ui;

public final class FlipTrackLayout extends Stage2
{
    public FlipTrackLayout(Player actor)
    {
        super(actor);
    }

    /**
     * Raises layer 16 and fades to 0.4. It then alternates sprites 1422 and 1471 at 0, 500, 1000
     * and 1416.67 ms with four parts of effect 532. It swings between -0.3 and 0.3, settles back
     * to 0, restores the layer and fades out.
     */
    @Override
    public final Stage2 build()
    {
        // @formatter:off

        (animation = GraphFactory.merge(ActionBuilder.create()
                .begin()
                    .add(setLayer(16, 1)).add(fadeTo(1, 0.4F))
                    .end()
                .begin()
                    .add(sprite((byte) 2, (short) 1422, 1, 16, 0.0F, 0.9375F, spriteTarget))
                    .add(sprite((byte) 2, (short) 1471, 2, 16, 0.0F, 0.625F, spriteTarget))
                    .add(sprite((byte) 2, (short) 1422, 1, 16, 500.0F, 0.9375F, spriteTarget))
                    .add(sprite((byte) 2, (short) 1471, 2, 16, 500.0F, 0.625F, spriteTarget))
                    .add(sprite((byte) 2, (short) 1422, 1, 16, 1000.0F, 0.9375F, spriteTarget))
                    .add(sprite((byte) 2, (short) 1471, 2, 16, 1000.0F, 0.625F, spriteTarget))
                    .add(sprite((byte) 2, (short) 1422, 1, 16, 1416.6666F, 0.9375F, spriteTarget))
                    .add(sprite((byte) 2, (short) 1471, 2, 16, 1416.6666F, 0.625F, spriteTarget))
                    .attach(effect(532))
                    .add(effectPart(-1, 532, 0, 11, 8, 0.7999878F))
                    .add(effectPart(-1, 532, 1, 11, 8, 0.7999878F))
                    .add(effectPart(-1, 532, 2, 11, 8, 0.7999878F))
                    .add(effectPart(-1, 532, 3, 11, 8, 0.7999878F))
                    .add(oscillate(16, 2, 4, 0.032F, 0.064F, -0.30004883F, 0.30004883F)),
                oscillateBack(16, 2, 4, 0.032F, 0.064F, 0.30004883F, 0.0F))
                    .add(setLayer(16, 0))
                    .add(fadeOut(0.4F))
                    .end()
                    .begin()
                    .end()).attachTo(Scene.main);

        // @formatter:on

        Scene.register(animation);

        // The animation is built, attached to the main scene and registered first, and only then
        // started.
        start();

        return this;
    }
}
