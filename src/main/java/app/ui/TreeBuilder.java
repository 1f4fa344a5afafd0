/*
 * Builds and starts a scripted scene animation. Each build method composes an action graph from
 * ActionBuilder chains of fade, shake, keyframe, pulse, pause, delay and frame steps, added
 * between begin() and end() calls. GraphFactory.combine merges the chains, and the result is
 * stored in root, attached under Scene.root and shown, and then finish is called. Both methods
 * return this, so the caller gets the started stage back.
 */
package app.ui;

public final class TreeBuilder extends Stage2 {
    public TreeBuilder(Player owner) {
        super(owner);
    }

    @Override
    public final Stage2 build() {
        // Two levels of combine merge builder chains with single keyframe steps. Steps added after
        // each combine continue the merged chain, and several begin()/end() groups are left empty.
        this.root = GraphFactory.combine(
                GraphFactory.combine(
                    ActionBuilder.create()
                        .begin()
                        .add(fade(0, 0.4F))
                        .add(shake(14, 1, 1, 0.016F, 0.096F, -1.0F, 0.0F)),
                    keyframe((byte) 2, (short) 1421, 1, 14, 0.0F, 0.859375F, EASING))
                    .add(pulse(14, 1))
                    .end()
                    .begin()
                    .end()
                    .scale(0.6F)
                    .begin()
                    .add(keyframe((byte) 2, (short) 1524, 1, 14, 0.0F, 0.9375F, EASING)),
                keyframe((byte) 2, (short) 1524, 1, 14, 666.6667F, 0.9375F, EASING))
            .add(shake(14, 1, 1, 0.0F, 0.096F, 1.0F, 0.0F))
            .add(keyframe((byte) 2, (short) 1421, 1, 14, 0.0F, 0.859375F, EASING))
            .end()
            .begin()
            .end()
            .begin()
            .add(pause(0.4F))
            .add(pulse(14, 0))
            .end()
            .begin()
            .end();
        // The graph is attached under Scene.root before Scene.show receives it, and finish runs
        // only after both.
        this.root.attachTo(Scene.root);

        Scene.show(this.root);
        this.finish();

        return this;
    }

    
    /**
     * Alternative build: one combine merges a long chain, scaled by 0.2 before its last group,
     * with a shake step. It then attaches, shows and finishes in the same order as build.
     */
    public final Stage2 buildRightTree() {
        (this.root = GraphFactory.combine(
                ActionBuilder.create()
                    .begin()
                    .add(pulse(4, 0, 0.0F, 0.8125F, 0.075F))
                    .add(fade(0, 0.4F))
                    .end()
                    .begin()
                    .add(pulse(14, 1))
                    .end()
                    .begin()
                    .add(keyframe((byte) 2, (short) 1421, 1, 14, 0.0F, 0.9375F, EASING))
                    .end()
                    .begin()
                    .end()
                    .begin()
                    .add(pulse(14, 0))
                    .end()
                    .begin()
                    .add(fade(1, 0.4F))
                    .end()
                    .begin()
                    .add(keyframe((byte) 2, (short) 1475, 1, 16, 0.0F, 0.9375F, EASING))
                    .add(keyframe((byte) 2, (short) 1424, 2, 16, 0.0F, 0.9375F, EASING))
                    .add(delay(295))
                    .add(frame(-1, 295, 0, 11, 8, 0.5F))
                    .add(frame(-1, 295, 1, 11, 8, 0.5F))
                    .add(frame(-1, 295, 2, 11, 8, 0.5F))
                    .add(pulse(16, 1))
                    .end()
                    .scale(0.2F)
                    .begin(),
                shake(16, 2, 9, 0.0F, 0.032F, 0.5F, 0.0F))
            .add(pause(0.4F))
            .add(pulse(4, 0, 0.8125F, 0.0F, 0.075F))
            .add(pulse(16, 0))
            .end()
            .begin()
            .end()).attachTo(Scene.root);

        Scene.show(this.root);
        this.finish();

        return this;
    }
}
