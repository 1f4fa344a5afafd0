/*
 * Builds one animation tree by chaining steps with ActionBuilder and merging branches with
 * GraphFactory.combine and ColorBlend.crossfade. The finished tree is attached under Scene.root
 * and shown. After that the stage is finished and returned.
 */
package app.ui;

/**
 * Assembles a fixed timed sequence and installs it as the current scene each time build runs.
 */
public final class BaseScreenBuilder extends Stage2 {
    public BaseScreenBuilder(Player host) {
        super(host);
    }

    /** Builds the screen's step sequence and makes the result the current scene. */
    @Override
    public final Stage2 build() {
        // Reading inward to outward: a first begin chain of fade, delay and flag step is combined
        // with a pulse, then extended with shake, flag, keyframe, move, delay, rotate and frame
        // steps. That branch is crossfaded with a separate frame at 0.8, extended again, combined
        // with a shake and then with a pulse. It is closed with end, followed by a second begin
        // chain of pulse and pause that is combined with a last pulse. Moving a step between these
        // nested calls changes which branch it joins.
        this.root = GraphFactory.combine(GraphFactory.combine(GraphFactory.combine(ColorBlend.crossfade(GraphFactory.combine(ActionBuilder.create().begin()
                    .add(fade(0, 0.25F))
                    .add(delay(9))
                    .add(setFlag(2, true)),
                pulse(4, 0, 0.0f, 0.9375F, 0.075F))
                .add(shake(4, -36, 0, 1.6f))
                .add(setFlag(0, false))
                .add(setFlag(1, false))
                .add(pulse(4, 0, 0.9375F, 0, 0.075F))
                .add(keyframe((byte) 2, (short) 1497, 1, 14, 0.0F, 0.78125F, EASING))
                .add(keyframe((byte) 2, (short) 1376, 1, 14, 833.33331f, 0.0f, EASING))
                .add(move(1, 0, 0.0F, 640.0F))
                .add(move(1, 1, 480f, 160f))
                .add(keyframe((byte) 2, (short) 1759, 2, 14, 500.0F, 0.9375F, EASING))
                .add(keyframe((byte) 2, (short) 1423, 2, 16, 1000.0F, 0.9921875F, EASING))
                .add(keyframe((byte) 2, (short) 1423, 2, 16, 1250.0F, 0.390625F, EASING))
                .add(keyframe((byte) 2, (short) 1423, 2, 16, 1500.0F, 0.078125F, EASING))
                .add(delay(612))
                .add(rotate(612, 0, 9, 11, 0.5f, 0))
                .add(frame(-1, 612, 1, 9, 8, 0.5f)),
                frame(-1, 612, 3, 9, 8, 0.5f),
                0.80000001f)
                .add(fade(1, 0.25f))
                .add(pulse(16, 1))
                .add(frame(-1, 612, 2, 11, 8, 0.5f)),
                shake(16, 2, 4, 0.016F, 0.032F, 0.19995117F, -0.19995117F)),
                pulse(4, 0, 0, 0.9375F, 0.025F))
                .add(setFlag(0, true))
                .add(setFlag(1, true))
                .end()
                .begin()
                .add(pulse(16, 0))
                .add(pause(0.3F)),
            pulse(4, 0, 0.9375F, 0, 0.025F))
            .attachTo(Scene.root);
        // The tree is shown only after it is fully built and attached; finish then runs, and
        // returning this gives the caller the same stage back.
        Scene.show(this.root);
        finish();
        return this;
    }
}
