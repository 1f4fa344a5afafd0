package app.ui;

public final class SceneBuilderA extends Stage2 {
    public SceneBuilderA(Player state) {
        super(state);
    }

    /**
     * Opens, plays four timed effects and a shake, then runs animation 422 with its sprite
     * actions. After that come two colour blends, in and out, then close.
     */
    @Override
    public final Stage2 buildScene() {
        (this.animation = Menu.combine(TweenUtil.schedule(ColorBlend.insert(ActionBuilder.create().beginGroup().add(open(0, 0.4f))
                .endGroup().beginGroup().add(playEffect((byte) 2, (short) 1779, 1, 14, 0.0f, 0.9921875f, Stage2.defaultChannel))
                .add(playEffect((byte) 2, (short) 1427, 1, 14, 1333.3334f, 0.859375f, Stage2.defaultChannel))
                .add(playEffect((byte) 2, (short) 1473, 2, 14, 1500.0f, 0.3125f, Stage2.defaultChannel))
                .add(playEffect((byte) 2, (short) 1473, 1, 14, 1783.3334f, 0.15625f, Stage2.defaultChannel))
                .add(shake(14, 2, 1, 0.032f, 0.096f, -0.30004883f, 0.30004883f))
                .chain(animationFor(422)), spriteAction(-1, 422, 1, 9, 8, 0.5f), 0.8f)
                .add(spriteAction(-1, 422, 0, 9, 8, 0.5f)), spriteAction(-1, 422, 2, 9, 8, 0.5f), 1.6f),
                blend(14, 0.75f, 0.0f, 0.75f, FixedMath.fromShort(32767)))
                .add(blend(14, 0.75f, 0.75f, 0.0f, FixedMath.fromShort(32767)))
                .add(close(0.4f)).endGroup().beginGroup().endGroup()).start(Scene.root);
        // The animation is started on Scene.root before it is registered, and onBuilt runs only
        // after both.
        Scene.register(this.animation);
        this.onBuilt();
        return this;
    }
}
