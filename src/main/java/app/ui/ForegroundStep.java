/*
 * Builds a nested animation graph, attaches it under the scene root, shows it and finishes, all
 * inside build.
 */
package app.ui;

public final class ForegroundStep extends Stage2 {

    public ForegroundStep(Player aOwnerPlayer) {
        super(aOwnerPlayer);
    }

    @Override
    public Stage2 build() {
        // Reading from the inside out, a builder of a delay, keyframes and frames is crossfaded
        // with a frame at 0.2, then with a shake at 0.6, then with another frame at 0.8, with a
        // pulse and frames added between; the result is combined with a shake and ends with
        // pulse(16, 0).
        this.root = GraphFactory.combine(ColorBlend.crossfade(ColorBlend.crossfade(ColorBlend.crossfade(ActionBuilder.create().begin().add(delay(694)).add(keyframe((byte) 2, (short) 1421, 1, 16, 0.0f, 0.9921875f, EASING)).add(keyframe((byte) 2, (short) 1423, 2, 16, 183.33333f, 0.9921875f, EASING)).add(keyframe((byte) 2, (short) 1421, 1, 16, 733.3333f, 0.9921875f, EASING)).add(keyframe((byte) 2, (short) 1423, 2, 16, 833.3333f, 0.9921875f, EASING)).add(frame(-1, 694, 5, 11, 8, 0.5f)).add(frame(-1, 694, 2, 11, 8, 0.5f)), frame(-1, 694, 3, 11, 8, 0.5f), 0.2f).add(pulse(16, 1)), shake(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f), 0.6f).add(frame(-1, 694, 4, 11, 8, 0.5f)).add(frame(-1, 694, 0, 11, 8, 0.5f)), frame(-1, 694, 1, 11, 8, 0.5f), 0.8f), shake(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f)).add(pulse(16, 0)).end().begin().end();
        this.root.attachTo(Scene.root);
        Scene.show(this.root);
        finish();
        return this;
    }
}
