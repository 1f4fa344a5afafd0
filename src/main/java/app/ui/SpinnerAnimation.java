/*
 * Builds a one-shot spinner graph: a fade, a run of evenly timed keyframes, two frames, a pulse
 * combined with a shake, then a closing pulse and pause. It attaches the graph under Scene.root,
 * shows it and finishes within build.
 */
package app.ui;

public final class SpinnerAnimation extends Stage2 {
    public SpinnerAnimation(final Player player) {
        super(player);
    }

    /**
     * Keyframes for 1452 repeat every 166.67 (1000/6) from 0 to 500, and those for 1420 every
     * 83.33 (1000/12) from 0 to 666.67. Only the 416.67 and 500 entries use a different sixth
     * argument, 0.78125 and 0.9375.
     */
    @Override
    public final Stage2 build() {
        (this.root = GraphFactory.combine(ActionBuilder.create().begin().add(this.fade(1, 0.4f)).end().begin().add(this.keyframe((byte)2, (short)1452, 1, 16, 0.0f, 0.859375f, EASING)).add(this.keyframe((byte)2, (short)1452, 1, 16, 166.66667f, 0.859375f, EASING)).add(this.keyframe((byte)2, (short)1452, 1, 16, 333.33334f, 0.859375f, EASING)).add(this.keyframe((byte)2, (short)1452, 1, 16, 500.0f, 0.859375f, EASING)).add(this.keyframe((byte)2, (short)1420, 2, 16, 0.0f, 0.859375f, EASING)).add(this.keyframe((byte)2, (short)1420, 2, 16, 83.333336f, 0.859375f, EASING)).add(this.keyframe((byte)2, (short)1420, 2, 16, 166.66667f, 0.859375f, EASING)).add(this.keyframe((byte)2, (short)1420, 2, 16, 250.0f, 0.859375f, EASING)).add(this.keyframe((byte)2, (short)1420, 2, 16, 333.33334f, 0.859375f, EASING)).add(this.keyframe((byte)2, (short)1420, 2, 16, 416.66666f, 0.78125f, EASING)).add(this.keyframe((byte)2, (short)1420, 2, 16, 500.0f, 0.9375f, EASING)).add(this.keyframe((byte)2, (short)1420, 2, 16, 583.3333f, 0.859375f, EASING)).add(this.keyframe((byte)2, (short)1420, 2, 16, 666.6667f, 0.859375f, EASING)).add(this.delay(573)).add(this.frame(-1, 573, 0, 11, 8, 0.5f)).add(this.frame(-1, 573, 1, 11, 8, 0.5f)).add(this.pulse(16, 1)), this.shake(16, 2, 5, 0.016f, 0.032f, 0.19995117f, -0.19995117f)).add(this.pulse(16, 0)).add(this.pause(0.4f)).end().begin().end()).attachTo(Scene.root);
        Scene.show(this.root);
        this.finish();
        return this;
    }
}
