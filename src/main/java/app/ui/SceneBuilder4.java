/*
 * Stage that assembles one animation graph for its player, attaches it under the scene root, shows
 * it and calls finish, all within a single build call.
 */
package app.ui;

public final class SceneBuilder4 extends Stage2 {

    public SceneBuilder4(Player player) {
        super(player);
    }

    /**
     * The graph starts with a fade(1, 0.4) group, then two passes of shakes, keyframes, a move,
     * three frames and pulse(16, 1). The first pass aims its 1530 and 1376 keyframes and its move
     * at 2 and includes delay(311); the second aims them at 0 with no delay. Each pass is combined
     * with shake(16, ...) through GraphFactory.combine, then a 0.4 pause and pulse(16, 0) close
     * the group, and an empty group follows.
     */
    @Override
    public final Stage2 build() {
        (this.root = GraphFactory.combine(GraphFactory.combine(ActionBuilder.create().begin().add(this.fade(1, 0.4f)).end().begin().add(this.shake(14, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f)).add(this.keyframe((byte)2, (short)1420, 1, 16, 0.0f, 0.9375f, this.EASING)).add(this.keyframe((byte)2, (short)1530, 2, 16, 0.0f, 0.78125f, this.EASING)).add(this.keyframe((byte)2, (short)1376, 2, 16, 833.3333f, 0.0f, this.EASING)).add(this.move(2, 1, 160.0f, 640.0f)).add(this.delay(311)).add(this.frame(-1, 311, 0, 11, 8, 0.5f)).add(this.frame(-1, 311, 1, 11, 8, 0.5f)).add(this.frame(-1, 311, 2, 11, 8, 0.5f)).add(this.pulse(16, 1)), this.shake(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f)).add(this.shake(14, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f)).add(this.keyframe((byte)2, (short)1420, 1, 16, 0.0f, 0.9375f, this.EASING)).add(this.keyframe((byte)2, (short)1530, 0, 16, 0.0f, 0.78125f, this.EASING)).add(this.keyframe((byte)2, (short)1376, 0, 16, 833.3333f, 0.0f, this.EASING)).add(this.move(0, 1, 160.0f, 640.0f)).add(this.frame(-1, 311, 0, 11, 8, 0.5f)).add(this.frame(-1, 311, 1, 11, 8, 0.5f)).add(this.frame(-1, 311, 2, 11, 8, 0.5f)).add(this.pulse(16, 1)), this.shake(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f)).add(this.pause(0.4f)).add(this.pulse(16, 0)).end().begin().end()).attachTo(Scene.root);
        Scene.show(this.root);
        this.finish();
        return this;
    }
}
