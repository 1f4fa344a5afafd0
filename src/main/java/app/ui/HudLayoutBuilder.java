/*
 * Builds one fixed animation chain for a player's stage, attaches it under the scene root, shows
 * it and finishes the stage, all within a single build call.
 */
package app.ui;

public final class HudLayoutBuilder extends Stage2 {
    public HudLayoutBuilder(Player player) {
        super(player);
    }

    @Override
    public final Stage2 build() {
        // The chain is built from nested combine and crossfade calls (weights 0.4 and 0.8) around
        // a scaled builder at 0.6. Flags 0 and 1 are cleared and flag 2 is set near the start; at
        // the end they are set back the other way and pulses 14 and 16 return to 0. Change these
        // pairs together, or the state set at the start stays on after the animation.
        ActionBuilder group = GraphFactory.combine(GraphFactory.combine(ColorBlend.crossfade(ColorBlend.crossfade(GraphFactory.combine(ScaledBuilders.createScaled(0.6F).add(pulse(14, 1)), pulse(2, 0, 0.0F, 1.0F, 0.025F))
                .add(pulse(3, 0, 1.0F, 0.0F, 0.05F)).add(delay(12)).add(shake(2, 8, 0, 0.032F)).add(setFlag(0, false))
                .add(setFlag(1, false)).add(setFlag(2, true)).add(keyframe((byte)2, (short)1417, 1, 16, 0.0F, 0.9375F, this.EASING))
                .add(keyframe((byte)2, (short)1376, 1, 16, 2333.3333F, 0.0F, this.EASING))
                .add(keyframe((byte)2, (short)1418, 3, 16, 0.0F, 0.859375F, this.EASING))
                .add(keyframe((byte)2, (short)1376, 3, 16, 2333.3333F, 0.0F, this.EASING))
                .add(keyframe((byte)2, (short)1488, 2, 16, 666.6667F, 0.9375F, this.EASING))
                .add(keyframe((byte)2, (short)1488, 2, 16, 1000.0F, 0.9375F, this.EASING)),
                keyframe((byte)2, (short)1488, 2, 16, 1333.3334F, 0.9375F, this.EASING), 0.4F).add(delay(257)).add(delay(258)),
                frame(-1, 258, 0, 11, 8, -0.25F), 0.8F).add(frame(-1, 257, 0, 11, 8, 0.0F)).add(pulse(16, 1)),
                shake(16, 2, 14, 0.032F, 0.016F, 0.30004883F, 0.0F)), pulse(3, 0, 0.0F, 1.0F, 0.05F))
                .add(pulse(2, 0, 1.0F, 0.0F, 0.025F)).add(setFlag(1, true)).add(setFlag(0, true)).add(setFlag(2, false))
                .add(pulse(14, 0)).add(pulse(16, 0)).scale(0.6F).reverse().end().reverse();
        // root must be assigned before Scene.show and finish, which read this.root rather than the
        // local group.
        this.root = group;
        group.attachTo(Scene.root);
        Scene.show(this.root);
        this.finish();
        return this;
    }
}
