/*
 * Builds and shows a second fixed animation graph, following the same outline as StageBuilderOne.
 * One crossfade side starts from ActionBuilder.create() with a fade block, then two keyframes, a
 * delay and a frame. The other side is a single frame, and the two are blended at 0.2. Two more
 * frames that differ only in their third argument and a shake follow. That result is combined with
 * a tween, and a second tween, a pause and an empty begin/end block close it.
 */
package app.ui;

public final class StageBuilderTwo extends Stage2 
{
    public StageBuilderTwo(Player player)
    {
        super(player);
    }

    /**
     * The two tweens share their other arguments and color but swap their third and fourth
     * arguments, 0.0 and 0.8125.
     */
    @Override
    public final Stage2 build()
    {
        (root = GraphFactory.combine(
                                ColorBlend.crossfade(ActionBuilder.create().begin()
                                        .add(this.fade((byte) 1, 0.4f))
                                        .end()
                                        .begin()
                                        .add(this.keyframe(
                                                (byte) 2,
                                                (short) 1423,
                                                (byte) 1,
                                                (byte) 16,
                                                0.0f,
                                                0.9375f,
                                                this.EASING
                                        ))
                                        .add(this.keyframe(
                                                (byte) 2,
                                                (short) 1455,
                                                (byte) 2,
                                                (byte) 16,
                                                166.66667f,
                                                0.859375f,
                                                this.EASING
                                        ))
                                        .add(this.delay(615))
                                        .add(this.frame(-1, 615, 2, 11, 8, 0.5f)),
                                        this.frame(-1, 615, 3, 11, 8, 0.5f),0.2f)
                                        .add(this.frame(-1, 615, 0, 11, 8, 0.5f))
                                        .add(this.frame(-1, 615, 1, 11, 8, 0.5f))
                                        .add(this.shake(
                                                16,
                                                (byte) 2,
                                                (byte) 4,
                                                0.016f,
                                                0.032f,
                                                0.19995117f, -0.19995117f
                                        )), this.tween(16, 0.75f, 0.0f, 0.8125f, Palette.color(31764)))
                        .add(this.tween(16, 0.75f, 0.8125f, 0.0f, Palette.color(31764)))
                        .add(this.pause(0.4f)).end().begin()
                        .end())
                        .attachTo(Scene.root);

        // root was assigned inside the build expression, so the attached graph is the one shown
        // before finish.
        Scene.show(root);
        this.finish();
        return this;
    }
}
