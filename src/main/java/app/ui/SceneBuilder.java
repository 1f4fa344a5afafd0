/*
 * Builds one layered animation graph for a player, shows it on the scene root, and finishes the
 * stage right away.
 */
package app.ui;

public final class SceneBuilder extends Stage2 {

    public SceneBuilder(Player player) {
        super(player);
    }

    /**
     * The chain nests three builders. A 0.6-scaled sequence is crossfaded at 0.2 with a tween on
     * 14 and combined with its reversing tween. Further steps are then crossfaded at 0.44 with a
     * frame and combined with the reversing tween on 16. The delay of 262 matches the frame's 262.
     * Pulses raised at the start are set back at the end, and each tween from a to b has a b-to-a
     * partner. The three end() calls close the nested builders before the result is attached to
     * Scene.root.
     */
    @Override
    public final Stage2 build() {
        (this.root = GraphFactory.combine(
                ColorBlend.crossfade(GraphFactory.combine(
                        ColorBlend.crossfade(
                                ScaledBuilders.createScaled(0.6F).add(this.pulse(14, 1)).
                                        add(this.pulse(16, 1)).
                                        add(this.pulse(2, 0, 0.0F, 0.75F, 0.05F)).
                                        add(this.keyframe((byte) 2, (short) 1450, 1, 14, 0.0F, 0.78125F,
                                                EASING)).
                                        add(this.keyframe((byte) 2, (short) 1376, 1, 14, 500.0F, 0.0F,
                                                EASING)).
                                        add(this.move(1, 1, 320.0F, 160.0F)).
                                        add(this.shake(14, 2, 3, 0.016F, 0.032F, 0.30004883F, 0.0F)),
                                this.tween(14, 0.5F, 0.0F, 0.5F, Palette.color(Short.MAX_VALUE)), 0.2F),
                        this.tween(14, 0.5F, 0.5F, 0.0F, Palette.color(Short.MAX_VALUE))).
                        add(this.fade(1, 0.4F)).
                        add(this.keyframe((byte) 2, (short) 1461, 1, 16, 166.66667F, 0.8984375F, EASING)).
                        add(this.keyframe((byte) 2, (short) 1452, 2, 16, 250.0F, 0.9375F, EASING)).
                        add(this.tween(16, 0.5F, 0.0F, 0.75F, Palette.color(22732))).
                        add(this.shake(16, 3, 3, 0.016F, 0.032F, -0.19995117F, 0.0F)).
                        add(this.shake(16, 2, 6, 0.032F, 0.016F, 0.19995117F, 0.0F)).add(delay(262)),
                        this.frame(-1, 262, 0, 11, 8, 0.5F), 0.44F), this.tween(16, 0.5F, 0.75F, 0.0F,
                        Palette.color(22732))).
                        add(this.pulse(2, 0, 0.75F, 0.0F, 0.05F)).
                        add(this.pulse(16, 0)).
                        add(this.pulse(14, 0)).
                        add(this.pause(0.4F)).
                        end().
                        end().
                        end()).
                attachTo(Scene.root);
        // The root is shown only after it has been attached, and finish runs before build returns
        // this stage.
        Scene.show(this.root);
        this.finish();
        return this;
    }
}
