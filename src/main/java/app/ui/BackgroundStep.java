/*
 * Builds one animation sequence for its owner, attaches it under the scene root, shows it and
 * calls finish before returning itself, so all of the setup happens inside a single build call.
 */
package app.ui;

public final class BackgroundStep extends Stage2 {

    public BackgroundStep(Player aOwnerPlayer) {
        super(aOwnerPlayer);
    }

    @Override
    public Stage2 build() {
        ActionBuilder sequence = GraphFactory.combine(ActionBuilder.create().begin().add(fade(1, 0.4f)).end().begin().add(delay(225)).add(frame(-1, 225, 1, 11, 8, 0.5f)).add(frame(-1, 225, 0, 11, 8, 0.5f)).add(frame(-1, 225, 2, 11, 8, 0.5f)).add(pulse(16, 1)).add(shake(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f)).add(keyframe((byte) 2, (short) 1438, 1, 16, 0.0f, 0.9921875f, EASING)), keyframe((byte) 2, (short) 1420, 2, 16, 166.66667f, 0.9921875f, EASING)).add(pause(0.4f)).add(pulse(16, 0)).end().begin().end();
        // Stored in root before attaching so the step keeps the same graph that it shows.
        this.root = sequence;
        sequence.attachTo(Scene.root);
        Scene.show(this.root);
        finish();
        return this;
    }
}
