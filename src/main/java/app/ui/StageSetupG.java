/*
 * Stage that builds an animation graph bracketed by a flag switch, attaches and shows it at the
 * scene root, then finishes straight away.
 */
package app.ui;

public final class StageSetupG extends Stage2 {
    public StageSetupG(final Player player) {
        super(player);
    }

    /**
     * setFlag(18, true) opens the graph and setFlag(18, false) closes it. pulse(4, 32767) rises
     * from 0 to 0.75 and later falls back, and tween(18) does the same, using
     * Palette.color(32767). In between, two moves and three keyframes run, then delay(608), then
     * five frames of frame 0 on 608 that differ only in the last float (0.75, 0.25, 0.5, 1.0,
     * 1.25); the fifth is joined by combine. pause(0.4F) runs after the flag is cleared.
     */
    @Override
    public final Stage2 build() {
        (this.root = GraphFactory.combine(ActionBuilder.create().begin().add(setFlag(18, true)).add(pulse(4, 32767, 0.0F, 0.75F, 0.075F)).add(fade(1, 0.4F)).end().begin()
                .add(keyframe((byte) 2, (short) 1445, 1, 14, 0.0F, 0.859375F, EASING)).add(move(1, 0, 0.0F, 1280.0F))
                .add(move(1, 1, 640.0F, 640.0F)).add(keyframe((byte) 2, (short) 1509, 2, 14, 1000.0F, 0.9375F, EASING))
                .add(keyframe((byte) 2, (short) 1509, 1, 14, 1166.6666F, 0.46875F, EASING))
                .add(tween(18, 0.75F, 0.0F, 0.75F, Palette.color(32767))).add(delay(608)).add(frame(-1, 608, 0, 11, 8, 0.75F))
                .add(frame(-1, 608, 0, 11, 8, 0.25F)).add(frame(-1, 608, 0, 11, 8, 0.5F)).add(frame(-1, 608, 0, 11, 8, 1.0F)),
                frame(-1, 608, 0, 11, 8, 1.25F)).add(pulse(4, 32767, 0.75F, 0.0F, 0.075F))
                .add(tween(18, 0.75F, 0.75F, 0.0F, Palette.color(32767))).add(setFlag(18, false)).add(pause(0.4F)).end().begin().end())
                .attachTo(Scene.root);
        // The root must be attached before Scene.show, and finish runs immediately afterwards.
        Scene.show(this.root);
        this.finish();
        return this;
    }
}
