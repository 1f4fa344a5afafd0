/*
 * Assembles a fixed animation graph, attaches it under the scene root, shows it, finishes the
 * stage and returns itself. A crossfade pairs the keyframe and move group with the reverse move(1,
 * 1, 1440, 640), and the result is then combined with a shake.
 */
package app.ui;

public final class SceneBeta extends Stage2 {
    public SceneBeta(Player p) {
        super(p);
    }

    @Override
    public final Stage2 build() {
        // The two tweens with color 21440 take the arguments 0 to 0.5 and then 0.5 to 0. The
        // pulse(16, 1) set near the start is matched by pulse(16, 0) after the closing pause.
        root = GraphFactory.combine(ColorBlend.crossfade(ActionBuilder.create().begin().add(fade(1, 0.4F)).end().begin().add(delay(243)).add(frame(-1, 243, 0, 11, 8, 0.75F))
                .add(frame(-1, 243, 1, 11, 8, 0.75F)).add(pulse(16, 1))
                .add(keyframe((byte) 2, (short) 1718, 2, 16, 0.0F, 0.8984375F, EASING))
                .add(keyframe((byte) 2, (short) 1463, 1, 16, 666.6667F, 0.78125F, EASING))
                .add(keyframe((byte) 2, (short) 1376, 1, 16, 2166.6667F, 0.0F, EASING)).add(move(1, 0, 640.0F, 1440.0F))
                .add(move(1, 1, 560.0F, 320.0F)), move(1, 1, 1440.0F, 640.0F), 0.6F)
                .add(tween(16, 3.25F, 0.0F, 0.5F, Palette.color(21440))).add(tween(16, 3.25F, 0.5F, 0.0F, Palette.color(21440))),
                shake(16, 2, 6, 0.032F, 0.016F, 0.020019531F, -0.020019531F)).add(pause(0.4F)).add(pulse(16, 0)).end().begin().end();
        root.attachTo(Scene.root);
        Scene.show(root);
        finish();
        return this;
    }
}
