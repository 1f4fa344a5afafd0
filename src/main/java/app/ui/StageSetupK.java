/*
 * Stage that builds an animation graph starting from a builder scaled by 0.6F, shows it at the
 * scene root, and finishes at once.
 */
package app.ui;

public final class StageSetupK extends Stage2 {
    public StageSetupK(final Player player) {
        super(player);
    }

    /**
     * The graph starts from ScaledBuilders.createScaled(0.6F) rather than ActionBuilder.create().
     * A shake, a 1450 keyframe and move(1, 1, 112, 160) are combined with a 1376 keyframe at
     * 333.33334, followed by fade(1, 0.4F), delay(672) and one frame on 672. Two more keyframes
     * and pulse(16, 1) are combined with a shake, then pulse(16, 0) and pause(0.4F) close the
     * graph.
     */
    @Override
    public final Stage2 build() {
        (this.root = GraphFactory.combine(GraphFactory.combine(ScaledBuilders.createScaled(0.6F).add(shake(14, 2, 3, 0.0F, 0.048F, 1.0F, 0.0F))
                .add(keyframe((byte) 2, (short) 1450, 1, 14, 0.0F, 0.9921875F, EASING)).add(move(1, 1, 112.0F, 160.0F)),
                keyframe((byte) 2, (short) 1376, 1, 14, 333.33334F, 0.9921875F, EASING)).add(fade(1, 0.4F)).add(delay(672))
                .add(frame(-1, 672, 1, 11, 8, 0.5F)).add(keyframe((byte) 2, (short) 1446, 2, 16, 333.33334F, 0.15625F, EASING))
                .add(keyframe((byte) 2, (short) 1420, 1, 16, 0.0F, 0.9921875F, EASING)).add(pulse(16, 1)),
                shake(16, 2, 10, 0.0F, 0.032F, 0.19995117F, -0.30004883F)).add(pulse(16, 0)).add(pause(0.4F)).end().begin().end())
                .attachTo(Scene.root);
        // Attach, show and finish run in that order, with no wait for playback.
        Scene.show(this.root);
        this.finish();
        return this;
    }
}
