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

        builder7 = builder7.beginGroup().add(this.fadeInStep(0, 0.4f));

        // Resource 324 is attached before its frame. Layer 14 is set to 1 here and reset to 0
        // after the fade-out.
        builder7 = builder7.endGroup().beginGroup()
                .attach(this.loadStep(324))
                .add(this.frameStep(-1, 324, 0, 9, 8, 0.5f))
                .add(this.layerStep(14, 1));

        builder7 = builder7.add(this.waveStep(16, 2, 1, 0.016f, 0.032f, 0.19995117f, -0.19995117f))
                .add(this.spriteStep((byte)2, (short)1358, 1, 14, 0f, 0.859375f, spriteMode));

        // The 1471 sprite step joins through ChainBuilder.chain, and the result carries the rest
        // of the timeline.
        ActionBuilder builder6 = ChainBuilder.chain(builder7, this.spriteStep((byte)2, (short)1471, 2, 14, 750f, 0.859375f, spriteMode));
        builder6 = builder6.add(this.fadeOutStep(0.4f));
        builder6 = builder6.add(this.layerStep(14, 0));
        // The open group is closed and an empty group is appended, so no group is left open.
        builder6 = builder6.endGroup().beginGroup().endGroup();
        this.root = builder6;
        builder6.bindTo(Navigator.mainQueue);
        Navigator.schedule(this.root);
        this.activate();

        return this;
    }
}
