/*
 * Builds and starts one actor's effect timeline from chained action groups. A first group sets
 * flag 18 and fades. A second group runs sprite keyframes, a move, shake, pulse and a delay on
 * resource 465. Crossfaded frames of that resource and a second shake are then combined onto it,
 * followed by clearing flag 18, resetting the pulse and a pause. The finished graph is stored in
 * root, attached to the scene, shown and finished.
 */
package app.ui;

/**
 * Effect sequence built as a chained action timeline for one actor.
 */
public final class ChargeAttackEffect extends Stage2 {

    public ChargeAttackEffect(Player playerActor) {
        super(playerActor);
    }

    @Override
    public final Stage2 build() {
        ActionBuilder builder7 = ActionBuilder.create();

        // Flag 18 set here is cleared with setFlag(18, false) near the end, so both calls must
        // stay paired.
        builder7 = builder7.begin().add(this.setFlag(18, true))
                          .add(this.fade(1, 0.4f));

        // end().begin() closes the fade group and opens a new one, so these keyframes and the move
        // sit in their own group.
        ActionBuilder builder6 = builder7.end().begin()
                .add(this.keyframe((byte)2, (short)1445, 1, 16, 0f, 0.9921875f, EASING))
                .add(this.move(1, 0, 0f, 480f))
                .add(this.keyframe((byte)2, (short)1420, 1, 16, 583.3333f, 0.9375f, EASING))
                .add(this.keyframe((byte)2, (short)1426, 2, 16, 583.3333f, 0.9375f, EASING))
                .add(this.keyframe((byte)2, (short)1420, 1, 16, 750f, 0.46875f, EASING))
                .add(this.keyframe((byte)2, (short)1420, 1, 16, 916.6667f, 0.15625f, EASING))
                .add(this.keyframe((byte)2, (short)1420, 1, 16, 1083.3334f, 0.078125f, EASING))
                .add(this.keyframe((byte)2, (short)1426, 2, 16, 750f, 0.46875f, EASING))
                .add(this.keyframe((byte)2, (short)1426, 2, 16, 916.6667f, 0.234375f, EASING))
                .add(this.keyframe((byte)2, (short)1426, 2, 16, 1083.3334f, 0.078125f, EASING));

        builder6 = builder6.add(this.shake(14, 2, 3, 0.016f, 0.096f, 1.0f, 0.0f))
                .add(this.pulse(16, 1))
                .add(this.delay(465))
                .add(this.frame(-1, 465, 3, 11, 8, 0.5f));

        // Frames 4..0 of resource 465 are overlapped and blended onto the timeline
        this.root = GraphFactory.combine(
            ColorBlend.crossfade(
                ColorBlend.crossfade(builder6, this.frame(-1, 465, 4, 11, 8, 0.5f), 0.1f)
                    .add(this.frame(-1, 465, 2, 11, 8, 0.5f))
                    .add(this.frame(-1, 465, 1, 11, 8, 0.5f)),
                this.frame(-1, 465, 0, 11, 8, 0.5f),
                0.5f
            ),
            this.shake(16, 2, 6, 0f, 0.048f, 0.39990234f, -0.39990234f)
        ).add(this.setFlag(18, false))
         .add(this.pulse(16, 0))
         .add(this.pause(0.4f))
         .end().begin().end();

        // The root is attached to Scene.root before Scene.show and finish run, and build returns
        // this.
        this.root.attachTo(Scene.root);
        Scene.show(this.root);
        this.finish();
        return this;
    }
}
