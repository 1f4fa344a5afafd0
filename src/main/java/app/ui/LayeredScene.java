/*
 * A Stage2 whose build assembles a fixed ActionBuilder script, attaches it under Scene.root, shows
 * it and finishes.
 */
package app.ui;

public final class LayeredScene extends Stage2 {
    public LayeredScene(Player player) {
        super(player);
    }

    /**
     * The chain opens three groups. The first clears flags 0 and 1 early and sets them again at
     * its end, and sets flags 14 and 16. The second clears flags 14 and 16, runs pulse(4, 0, 1.0f,
     * 0.0f) mirroring the opening pulse, and pauses 0.4. The third is empty.
     */
    @Override // app.ui.Stage2
    public final Stage2 build() {
        (root = GraphFactory.combine(GraphFactory.combine(GraphFactory.combine(ActionBuilder.create().begin().add(delay(30)).add(setFlag(2, true)), pulse(4, 0, 0.0f, 1.0f, 0.05f)).add(fade(1, 0.4f)).add(keyframe((byte) 2, (short) 1920, 1, 16, 0.0f, 0.9921875f, EASING)).add(keyframe((byte) 2, (short) 1376, 1, 16, 4166.6665f, 0.0f, EASING)).add(move(1, 1, 2400.0f, 640.0f)).add(keyframe((byte) 2, (short) 1497, 2, 16, 0.0f, 0.0f, EASING)).add(move(2, 1, 0.0f, 800.0f)).add(move(2, 1, 1600.0f, 1600.0f)).add(setFlag(0, false)).add(setFlag(1, false)).add(pulse(3, 0, 1.0f, 0.0f, 0.05f)).add(shake(4, 24, 0, 3.68f)).add(setFlag(14, true)).add(setFlag(16, true)).add(delay(705)).add(pulse(16, 1)).add(shake(16, 2, 13, 0.0f, 0.096f, 2.0f, 0.0f)), shake(16, 2, 6, 0.032f, 0.064f, -0.30004883f, 0.30004883f)), pulse(4, 0, 0.0f, 1.0f, 0.05f)).add(setFlag(0, true)).add(setFlag(1, true)).end().begin().add(pulse(4, 0, 1.0f, 0.0f, 0.05f)).add(pulse(16, 0)).add(setFlag(14, false)).add(setFlag(16, false)).add(pause(0.4f)).end().begin().end()).attachTo(Scene.root);
        Scene.show(root);
        finish();
        return this;
    }
}
