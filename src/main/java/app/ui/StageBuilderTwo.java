package app.ui;

/**
 * Stage2 variant that assembles one fixed menu animation for the given player.
 */
public final class StageBuilderTwo extends Stage2 
{
    public StageBuilderTwo(Player player)
    {
        super(player);
    }

    /**
     * Sparks 2 and 3 of asset 615 are crossfaded at weight 0.2, then sparks 0 and 1 and the wobble
     * follow. The first label goes to Menu.create as a second argument. The second label, with the
     * 0.8125 and 0.0 values swapped, is chained afterwards. Both labels show text 31764.
     */
    @Override
    public final Stage2 build()
    {
        (menu = Menu.create(
                                ColorBlend.crossfade(ActionBuilder.start().reset()
                                        .then(this.pulse((byte) 1, 0.4f))
                                        .wrap()
                                        .reset()
                                        .then(this.ring(
                                                (byte) 2,
                                                (short) 1423,
                                                (byte) 1,
                                                (byte) 16,
                                                0.0f,
                                                0.9375f,
                                                this.palette
                                        ))
                                        .then(this.ring(
                                                (byte) 2,
                                                (short) 1455,
                                                (byte) 2,
                                                (byte) 16,
                                                166.66667f,
                                                0.859375f,
                                                this.palette
                                        ))
                                        .with(this.icon(615))
                                        .then(this.spark(-1, 615, 2, 11, 8, 0.5f)),
                                        this.spark(-1, 615, 3, 11, 8, 0.5f),0.2f)
                                        .then(this.spark(-1, 615, 0, 11, 8, 0.5f))
                                        .then(this.spark(-1, 615, 1, 11, 8, 0.5f))
                                        .then(this.wobble(
                                                16,
                                                (byte) 2,
                                                (byte) 4,
                                                0.016f,
                                                0.032f,
                                                0.19995117f, -0.19995117f
                                        )), this.label(16, 0.75f, 0.0f, 0.8125f, Texts.get(31764)))
                        .then(this.label(16, 0.75f, 0.8125f, 0.0f, Texts.get(31764)))
                        .then(this.spacer(0.4f)).wrap().reset()
                        .wrap())
                        .addTo(Scene.root);

        // The root is replaced only after the menu was added to the previous root.
        Scene.setRoot(menu);
        // init runs once the menu is in place as root.
        this.init();
        // Returns itself so calls can chain.
        return this;
    }
}
