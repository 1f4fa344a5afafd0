/*
 * Builds and plays a one-off scene animation: build chains timed steps into a graph, attaches it
 * to the scene root, shows it, marks the stage finished and returns itself.
 */
package app.ui;

public final class PipelineBuilder extends Stage2 {

    public PipelineBuilder(Player state) {
        super(state);
    }

    /**
     * Flag 18 is raised first and cleared only after the final pause, and pulse 16 is switched on
     * mid-sequence and off at the end.
     */
    @Override
    public final Stage2 build() {
        (root = GraphFactory.combine(ColorBlend.crossfade(ColorBlend.crossfade(ActionBuilder.create().begin().add(setFlag(18, true)).add(fade(1, 0.4F)).end().begin().add(delay(247)),
                frame(-1, 247, 0, 11, 8, 0.25F), 0.12F).add(pulse(16, 1))
                .add(shake(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F))
                .add(keyframe((byte) 2, (short) 1426, 1, 16, 0.0F, 0.9375F, EASING))
                .add(keyframe((byte) 2, (short) 1425, 2, 16, 0.0F, 0.703125F, EASING)),
                keyframe((byte) 2, (short) 1376, 2, 16, 1000.0F, 0.0F, EASING), 0.18F), frame(-1, 247, 1, 11, 8, 0.25F))
                .add(pause(0.4F)).add(pulse(16, 0)).add(setFlag(18, false)).end().begin().end()).attachTo(Scene.root);
        // root is assigned inside the chain above, which must happen before show reads it.
        Scene.show(root);
        this.finish();
        return this;
    }
}
