/*
 * On build, chains scaled keyframe, shake, delay, rotate, pulse, fade, frame and pause steps into
 * one graph, attaches it to the scene root, shows it, finishes, and returns itself.
 */
package app.ui;

public final class StageBuilder2 extends Stage2 {
    public StageBuilder2(Player soundManager) {
        super(soundManager);
    }

    @Override
    public final Stage2 build() {
        (root = GraphFactory.combine(ScaledBuilders.createScaled(0.6F).add(keyframe((byte) 2, (short) 1964, 1, 14, 0.0F, 0.8984375F, EASING)).add(shake(14, 2, 1, 0.016F, 0.128F, -0.19995117F, 0.19995117F)).add(delay(448)).add(rotate(448, 0, 9, 11, 0.5F, 0.0F)).add(pulse(16, 1)).end().end().add(fade(1, 0.4F)).add(frame(-1, 448, 1, 11, 8, 0.5F)).add(shake(16, 2, 1, 0.016F, 0.048F, 0.19995117F, -0.19995117F)).add(keyframe((byte) 2, (short) 1461, 2, 16, 0.0F, 0.9375F, EASING)), keyframe((byte) 2, (short) 1461, 1, 16, 133.33333F, 0.625F, EASING)).add(pause(0.4F)).add(pulse(16, 0)).end().end().end()).attachTo(Scene.root);
        // Shown only after being attached to Scene.root.
        Scene.show(root);
        finish();
        return this;
    }
}
