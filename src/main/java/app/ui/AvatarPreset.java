/*
 * Shows a fixed timed effect for a player: it builds an animation graph, crossfades it, attaches
 * it under the scene root and shows it, then finishes the stage.
 */
package app.ui;

public final class AvatarPreset extends Stage2 {
    public AvatarPreset(Player player) {
        super(player);
    }

    /**
     * One chained expression builds the graph. Each begin() opens a group and each end() closes
     * one, and the fade, pulse, tween and keyframe steps inside a group are added in sequence.
     */
    @Override
    public final Stage2 build() {
        (this.root = ColorBlend.crossfade(GraphFactory.combine(ActionBuilder.create().begin().add(fade(0, 0.6f)).add(pulse(14, 1)).end().begin()
                .add(tween(14, 0.25f, 0.0f, 1.0f, Palette.color(0))).add(pulse(4, 32767, 0.0f, 0.9375f, 0.05f))
                .add(keyframe((byte) 2, (short) 1724, 1, 14, 0.0f, 0.78125f, EASING))
                .add(keyframe((byte) 2, (short) 1724, 1, 14, 333.33334f, 0.390625f, EASING))
                .add(keyframe((byte) 2, (short) 1724, 1, 14, 666.6667f, 0.15625f, EASING))
                .add(keyframe((byte) 2, (short) 1724, 1, 14, 1000.0f, 0.0390625f, EASING))
                .add(keyframe((byte) 2, (short) 1724, 2, 16, 0.0f, 0.78125f, EASING))
                .add(keyframe((byte) 2, (short) 1724, 2, 16, 333.33334f, 0.390625f, EASING))
                .add(keyframe((byte) 2, (short) 1724, 2, 16, 666.6667f, 0.15625f, EASING)),
                keyframe((byte) 2, (short) 1724, 2, 16, 1000.0f, 0.0390625f, EASING)).add(tween(14, 0.25f, 1.0f, 1.0f, Palette.color(0))),
                pulse(4, 32767, 0.9375f, 0.9375f, 0.025f), 1.0f).add(tween(14, 0.5f, 1.0f, 0.0f, Palette.color(0)))
                .add(pulse(4, 32767, 0.9375f, 0.0f, 0.05f)).add(pulse(14, 0)).pause(0.6f).end().end().end().begin().end()).attachTo(Scene.root);
        // The root is attached before it is shown, and finish() is called right after show, before
        // build returns this stage.
        Scene.show(this.root);
        finish();
        return this;
    }
}
