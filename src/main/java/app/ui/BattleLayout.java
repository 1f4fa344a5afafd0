package app.ui;

public final class BattleLayout extends Layout {

    public BattleLayout(final Player player) {
        super(player);
    }

    /**
     * Builds the whole scene as one timeline: fade in, a wait, sprite, move and frame steps, two
     * tweens, another wait and a fade out.
     */
    @Override
    public final Layout buildLayout() {
        (this.timeline = GraphFactory.group(GraphFactory.group(Assets.instance().start().add(fadeIn(0, 0.4f)).delay(wait(18, true)).end().start()
                .add(sprite((byte)2, (short)1875, 1, 14, 0.0f, 0.859375f, EASE))
                .add(sprite((byte)2, (short)1376, 1, 14, 1333.3334f, 0.0f, EASE)).add(move(1, 1, 1040.0f, 240.0f))
                .add(sprite((byte)2, (short)1678, 2, 14, 166.66667f, 0.546875f, EASE)).delay(loop(630))
                .add(frame(-1, 630, 0, 9, 8, 0.5f)).add(frame(-1, 630, 1, 9, 8, 0.5f)).add(frame(-1, 630, 2, 9, 8, 0.5f)),
                frame(-1, 630, 3, 9, 8, 0.0f)).add(sprite((byte)2, (short)1848, 2, 14, 0.0f, 0.9375f, EASE))
                .add(move(2, 1, 240.0f, 640.0f)).add(sprite((byte)2, (short)1848, 1, 14, 83.333336f, 0.46875f, EASE))
                .add(move(1, 1, 320.0f, 640.0f)).add(tween(14, 0.75f, 0.0f, 0.75f, Timing.frames(30))), frame(-1, 630, 4, 9, 8, 0.5f))
                .add(tween(14, 0.75f, 0.75f, 0.0f, Timing.frames(30))).delay(wait(18, false)).add(fadeOut(0.4f)).end().start().end())
                .setAnchor(Scene.DEFAULT);
        // The timeline is stored before it is shown, and refresh runs only after Scene.show has
        // it.
        Scene.show(this.timeline);
        this.refresh();
        return this;
    }
}
