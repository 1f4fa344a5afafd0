/*
 * Builds and shows a one-shot intro animation by chaining tracks on the stage builder. The first
 * track fades. The second runs timed keyframes, three moves, a pulse, a delay and two frames,
 * combined with a shake, then a pause and a closing pulse. A last empty track ends the graph.
 */
package app.ui;

public final class IntroPanel extends Stage2 {
    public IntroPanel(Player player) {
        super(player);
    }

    @Override
    public final Stage2 build() {
        (this.root =
                GraphFactory.combine(ActionBuilder.create().begin().add(fade(1, 0.4F)).end().begin().add(this.keyframe((byte) 2, (short) 1475, 2, 16, 0F, 0.703125F, EASING)).add(keyframe((byte) 2, (short) 1475, 2, 16, 666.6667F, 0.703125F, EASING)).add(keyframe((byte) 2, (short) 1475, 2, 16, 833.3333F, 0.703125F, EASING)).add(keyframe((byte) 2, (short) 1475, 2, 16, 1166.6666F, 0.703125F, EASING)).add(keyframe((byte) 2, (short) 1475, 2, 16, 1333.3334F, 0.703125F, EASING)).add(keyframe((byte) 2, (short) 1416, 1, 16, 0F, 0.9765625F, EASING)).add(keyframe((byte) 2, (short) 1418, 3, 16, 0F, 0.9921875F, EASING)).add(keyframe((byte) 2, (short) 1376, 1, 16, 1666.6666F, 0F, EASING)).add(keyframe((byte) 2, (short) 1376, 2, 16, 1833.3334F, 0F, EASING)).add(keyframe((byte) 2, (short) 1376, 3, 16, 1833.3334F, 0F, EASING)).add(move(3, 1, 1280F, 320F)).add(move(2, 1, 960F, 800F)).add(move(1, 1, 960F, 800F)).add(pulse(16, 1)).add(delay(256)).add(frame(-1, 256, 0, 11, 8, 0F)).add(frame(-1, 256, 1, 11, 8, 0F)),
                        this.shake(16, 2, 9, 0.016F, 0.032F, 0.30004883F, 0F)).add(this.pause(0.4F)).add(this.pulse(16, 0)).end().begin().end()).attachTo(Scene.root);
        // The graph is shown only after it is attached to Scene.root. build returns this panel so
        // calls can be chained.
        Scene.show(this.root);
        this.finish();
        return this;
    }
}
