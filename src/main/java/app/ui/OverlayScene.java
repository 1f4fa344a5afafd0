/*
 * A Stage2 whose build assembles a fixed ActionBuilder script, attaches it under Scene.root, shows
 * it and finishes.
 */
package app.ui;

public final class OverlayScene extends Stage2 {
    public OverlayScene(Player player) {
        super(player);
    }

    /**
     * The first group opens with pulse(4, 0, 0.0f, 0.1875f) and closes with the mirrored pulse
     * back to 0. crossfade adds the second frame step 0.88 in, followed by a 0.8 pause. A later
     * group is empty.
     */
    @Override // app.ui.Stage2
    public final Stage2 build() {
        (root = ColorBlend.crossfade(ActionBuilder.create().begin().add(pulse(4, 0, 0.0f, 0.1875f, 0.05f)).add(keyframe((byte) 2, (short) 1417, 1, 14, 0.0f, 0.9375f, EASING)).add(keyframe((byte) 2, (short) 1376, 1, 14, 1333.3334f, 0.0f, EASING)).add(move(1, 1, 800.0f, 480.0f)).add(keyframe((byte) 2, (short) 1418, 3, 14, 0.0f, 0.859375f, EASING)).add(keyframe((byte) 2, (short) 1376, 3, 14, 1333.3334f, 0.0f, EASING)).add(move(3, 1, 800.0f, 480.0f)).add(delay(280)).add(frame(-1, 280, 0, 0, 8, 0.4f)), frame(-1, 280, 1, 0, 8, 0.4f), 0.88f).add(pause(0.8f)).add(pulse(4, 0, 0.1875f, 0.0f, 0.05f)).end().end().end().begin().end()).attachTo(Scene.root);
        Scene.show(root);
        finish();
        return this;
    }
}
