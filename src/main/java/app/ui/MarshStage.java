/*
 * Builds this stage's animation graph from a 0.6-scaled builder of keyframes, a delay, frames,
 * tweens, pulses and a shake, combined with a further frame. It then attaches the graph under the
 * scene root, shows it and calls finish before returning the stage.
 */
package app.ui;

public final class MarshStage extends Stage2 {

    public MarshStage(Player face) {
        super(face);
    }

    @Override
    public final Stage2 build() {
        // The opening tweens on 14 and 16 and the pulse on 4 run from 0 to 0.75 with color 32767,
        // and the closing ones mirror them from 0.75 to 0. pulse(16, 1) is undone by pulse(16, 0)
        // after the final 0.6 pause.
        root = GraphFactory.combine(ScaledBuilders.createScaled(0.6f).add(keyframe((byte) 2, (short) 1504, 1, 14, 0.0f, 0.9375f, EASING)).add(keyframe((byte) 2, (short) 1505, 2, 14, 1166.6666f, 0.9375f, EASING)).add(delay(461)).add(frame(-1, 461, 2, 9, 8, 0.4f)).add(frame(-1, 461, 3, 9, 8, 0.4f)).add(frame(-1, 461, 4, 9, 8, 0.4f)).add(frame(-1, 461, 1, 9, 8, 0.4f)).add(tween(14, 1.0f, 0.0f, 0.75f, Palette.color(32767))).add(tween(16, 1.0f, 0.0f, 0.75f, Palette.color(32767))).add(pulse(4, 32767, 0.0f, 0.75f, 0.1f)).end().begin().pause(0.6f).end().begin().add(keyframe((byte) 2, (short) 1475, 1, 16, 0.0f, 0.8984375f, EASING)).add(keyframe((byte) 2, (short) 1475, 2, 16, 166.66667f, 0.8984375f, EASING)).add(keyframe((byte) 2, (short) 1475, 1, 16, 333.33334f, 0.8984375f, EASING)).add(keyframe((byte) 2, (short) 1475, 2, 16, 500.0f, 0.8984375f, EASING)).add(keyframe((byte) 2, (short) 1475, 1, 16, 666.6667f, 0.8984375f, EASING)).add(pulse(16, 1)).add(shake(16, 2, 10, 0.0f, 0.048f, 0.8000488f, 0.0f)), frame(-1, 461, 0, 11, 8, 0.4f)).add(tween(14, 1.0f, 0.75f, 0.0f, Palette.color(32767))).add(tween(16, 1.0f, 0.75f, 0.0f, Palette.color(32767))).add(pulse(4, 32767, 0.75f, 0.0f, 0.1f)).pause(0.6f).add(pulse(16, 0)).end().begin().end();
        root.attachTo(Scene.root);
        Scene.show(root);
        finish();
        return this;
    }
}
