/*
 * Builds this stage's animation graph from two crossfades nested inside combine calls, mixing
 * keyframes, frames, fades, tweens, pulses and shakes, then attaches it under the scene root,
 * shows it and calls finish before returning the stage.
 */
package app.ui;

public final class GrasslandStage extends Stage2 {

    public GrasslandStage(Player face) {
        super(face);
    }

    /**
     * Each pulse given 1 early in the chain (on 14 at the start and on 16 later) is matched by a
     * pulse with 0 near the end, just before the closing 0.4 pause. Both tweens on 16 use palette
     * color 22 and mirror each other, one running 0 to 0.75 and the other 0.75 to 0.
     */
    @Override
    public final Stage2 build() {
        (root = GraphFactory.combine(ColorBlend.crossfade(GraphFactory.combine(ColorBlend.crossfade(ActionBuilder.create().begin().add(fade(0, 0.4f)).add(pulse(14, 1)).add(keyframe((byte) 2, (short) 1826, 1, 14, 0.0f, 0.390625f, EASING)).add(keyframe((byte) 2, (short) 1826, 2, 14, 250.0f, 0.390625f, EASING)).add(keyframe((byte) 2, (short) 1826, 1, 14, 500.0f, 0.390625f, EASING)).add(keyframe((byte) 2, (short) 1826, 2, 14, 750.0f, 0.390625f, EASING)).add(delay(3259)).add(frame(-1, 3259, 5, 9, 8, 0.25f)).add(frame(-1, 3259, 6, 9, 8, 0.25f)).add(frame(-1, 3259, 7, 9, 8, 0.25f)).add(frame(-1, 3259, 8, 9, 8, 0.25f)), shake(14, 2, 4, 0.016f, 0.048f, 0.0f, 0.30004883f), 0.2f).add(frame(-1, 3259, 0, 9, 8, 0.25f)).add(frame(-1, 3259, 1, 9, 8, 0.25f)).add(frame(-1, 3259, 2, 9, 8, 0.25f)), frame(-1, 3259, 3, 9, 8, 0.25f)).add(fade(3, 0.4f)).end().pause(0.4f).begin().add(keyframe((byte) 2, (short) 1827, 1, 16, 0.0f, 0.9375f, EASING)).add(keyframe((byte) 2, (short) 1827, 1, 16, 300.0f, 0.9375f, EASING)).add(keyframe((byte) 2, (short) 1827, 1, 16, 500.0f, 0.9921875f, EASING)).add(tween(16, 0.5f, 0.0f, 0.75f, Palette.color(22))), frame(-1, 3259, 4, 3, 8, 0.5f), 0.6f).add(pulse(16, 1)).add(tween(16, 0.5f, 0.75f, 0.0f, Palette.color(22))), shake(16, 2, 3, 0.032f, 0.016f, 0.0f, 0.30004883f)).add(pulse(16, 0)).add(pulse(14, 0)).add(pause(0.4f)).end().begin().end()).attachTo(Scene.root);
        Scene.show(root);
        finish();
        return this;
    }
}
