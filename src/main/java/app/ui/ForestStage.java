/*
 * Builds this stage's animation graph as a crossfade of nested action sequences (keyframes, a
 * delay, frames, shakes and pauses), attaches it under the scene root, shows it and calls finish
 * before returning the stage itself.
 */
package app.ui;

public final class ForestStage extends Stage2 {

    public ForestStage(Player light) {
        super(light);
    }

    @Override
    public final Stage2 build() {
        // Each begin() opens a nested sequence that the matching end() closes; the crossfade takes
        // the built chain, a second frame and a 0.4 weight.
        root = ColorBlend.crossfade(ActionBuilder.create().begin().add(keyframe((byte) 2, (short) 1493, 1, 14, 0.0f, 0.625f, EASING)).add(keyframe((byte) 2, (short) 1376, 1, 14, 2166.6667f, 0.0f, EASING)).add(move(1, 1, 1600.0f, 480.0f)).pause(0.6f).end().begin().add(keyframe((byte) 2, (short) 1502, 2, 16, 500.0f, 0.9375f, EASING)).add(keyframe((byte) 2, (short) 1502, 2, 16, 750.0f, 0.9375f, EASING)).add(delay(426)).add(frame(-1, 426, 0, 11, 8, 0.4f)), frame(-1, 426, 1, 11, 8, 0.4f), 0.4f).add(shake(16, 2, 2, 0.016f, 0.064f, -0.19995117f, 0.19995117f)).add(shake(16, 2, 2, 0.016f, 0.064f, 0.0f, 0.5f)).end().end().end().begin().pause(0.6f).end().begin().end();
        root.attachTo(Scene.root);
        Scene.show(root);
        finish();
        return this;
    }
}
