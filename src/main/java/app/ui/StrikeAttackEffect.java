package app.ui;

/**
 * Effect sequence built as a chained action timeline for one actor.
 */
public final class StrikeAttackEffect extends Stage2 {

    public StrikeAttackEffect(Player player) {
        super(player);
    }

    /**
     * Builds the effect timeline, binds it to the main queue and starts it.
     */
    @Override
    public final Stage2 build() {
        ActionBuilder builder7 = ActionBuilder.create();

        builder7 = builder7.begin().add(this.fade(0, 0.4f));

        // Resource 324 is attached before its frame. Layer 14 is set to 1 here and reset to 0
        // after the fade-out.
        builder7 = builder7.end().begin()
                .add(this.delay(324))
                .add(this.frame(-1, 324, 0, 9, 8, 0.5f))
                .add(this.pulse(14, 1));

        builder7 = builder7.add(this.shake(16, 2, 1, 0.016f, 0.032f, 0.19995117f, -0.19995117f))
                .add(this.keyframe((byte)2, (short)1358, 1, 14, 0f, 0.859375f, EASING));

        // The 1471 sprite step joins through ChainBuilder.chain, and the result carries the rest
        // of the timeline.
        ActionBuilder builder6 = GraphFactory.combine(builder7, this.keyframe((byte)2, (short)1471, 2, 14, 750f, 0.859375f, EASING));
        builder6 = builder6.add(this.pause(0.4f));
        builder6 = builder6.add(this.pulse(14, 0));
        // The open group is closed and an empty group is appended, so no group is left open.
        builder6 = builder6.end().begin().end();
        this.root = builder6;
        builder6.attachTo(Scene.root);
        Scene.show(this.root);
        this.finish();

        return this;
    }
}
