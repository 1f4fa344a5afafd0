/*
 * Builds a single effect chain for the actor when built, makes it the screen root, attaches it to
 * the scene and shows it.
 */
package app.ui;

public final class EffectBuilderScreen extends Stage2 {

    public EffectBuilderScreen(Player actor) {
        super(actor);
    }

    @Override
    public final Stage2 build() {
        // Steps are added in sequence; the middle section is crossfaded with a shake at 1.2F, then
        // a pulse and a pause close the chain.
        ActionBuilder built = GraphFactory.combine(ColorBlend.crossfade(GraphFactory.combine(ActionBuilder.create().begin().add(fade(0, 0.4F)).add(pulse(14, 1)).add(delay(3184)),
                pulse(4, 0, 0.0F, 0.75F, 0.05F)).add(keyframe((byte) 2, (short) 1474, 1, 14, 250.0F, 0.8984375F, EASING))
                .add(keyframe((byte) 2, (short) 1509, 2, 14, 666.6667F, 0.78125F, EASING)).add(move(1, 0, 240.0F, 800.0F))
                .add(frame(-1, 3184, 0, 9, 8, 0.5F)), shake(14, 2, 1, 0.016F, 0.16F, 0.0F, 0.30004883F), 1.2F),
                pulse(4, 0, 0.75F, 0.0F, 0.05F)).add(pulse(14, 0)).add(pause(0.4F)).end().begin().end();
        // root must be set before Scene.show, which is handed this.root.
        this.root = built;
        built.attachTo(Scene.root);
        Scene.show(this.root);
        this.finish();
        return this;
    }
}
