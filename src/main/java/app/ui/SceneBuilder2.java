/*
 * Builds and starts an animation graph that combines a crossfade sequence with a shake sequence.
 * The crossfade sequence chains a fade, timed keyframes, a move, a delay, a run of frames and a
 * pulse, and loops at scale 0.92. The shake sequence adds a pulse and a 0.4 pause. The combined
 * root is attached to Scene.root, shown and finished, and build returns this stage.
 */
package app.ui;

public final class SceneBuilder2 extends Stage2 {

    public SceneBuilder2(Player owner) {
        super(owner);
    }

    @Override
    public Stage2 build() {
        (this.root = GraphFactory.combine(
            ColorBlend.crossfade(
                ActionBuilder.create().begin()
                    .add(fade(0, 0.4f))
                .end().begin()
                    .add(keyframe((byte)2, (short)1448, 1, 14, 0.0f, 0.9921875f, EASING))
                    .add(keyframe((byte)2, (short)1448, 2, 14, 83.333336f, 0.9921875f, EASING))
                    .add(keyframe((byte)2, (short)1678, 1, 14, 666.6667f, 0.9921875f, EASING))
                    .add(keyframe((byte)2, (short)1654, 2, 14, 666.6667f, 0.9921875f, EASING))
                    .add(move(1, 1, 1280.0f, 160.0f))
                    .add(keyframe((byte)2, (short)1376, 1, 14, 1500.0f, 0.0f, EASING))
                    .add(delay(673))
                    .add(frame(-1, 673, 6, 9, 8, 0.5f)),
                frame(-1, 673, 7, 9, 8, 0.5f), 0.2f)
                    .add(frame(-1, 673, 0, 9, 8, 0.5f))
                    .add(frame(-1, 673, 1, 9, 8, 0.5f))
                    .add(frame(-1, 673, 2, 9, 8, 0.5f))
                    .add(frame(-1, 673, 3, 9, 8, 0.5f))
                    .add(frame(-1, 673, 4, 9, 8, 0.5f))
                    .add(frame(-1, 673, 5, 9, 8, 0.5f))
                    .add(pulse(14, 1))
                    .end()
                    .end()
                    .loop()
                        .scale(0.92f)
                    .begin(),
            shake(14, 2, 12, 0.0f, 0.032f, 0.100097656f, -0.100097656f))
                .add(pulse(16, 0))
                .add(pause(0.4f))
            .end()
            .begin()
            .end())
            .attachTo(Scene.root);
        // The root has been assigned and attached above, so showing it displays the full graph.
        Scene.show(this.root);
        // Finishing runs only after the scene is shown.
        this.finish();
        return this;
    }
}
