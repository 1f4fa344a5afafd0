/*
 * Builds the battle intro graph. A fade and a delay are followed by frames 3, 0, 1 and 2 layered
 * with crossfade at 0.2 and 0.6, then two keyframes and a pause. The root is attached under
 * Scene.root and shown, and finish() is called.
 */
package app.ui;

public final class BattleScene extends Stage2 {

    public BattleScene(Player ctx) {
        super(ctx);
    }

    @Override
    public final Stage2 build() {
        // The delay and each frame call here share the value 277 as their second argument.
        final ActionBuilder sprites = GraphFactory.combine(
                ColorBlend.crossfade(
                        ColorBlend.crossfade(ActionBuilder.create().begin().add(this.fade(0, 0.4f)).end().begin()
                                .add(this.delay(277)).add(this.frame(-1, 277, 3, 9, 8, 0.5f)),
                                this.frame(-1, 277, 0, 9, 8, 0.5f), 0.2f),
                        this.frame(-1, 277, 1, 9, 8, 0.5f), 0.6f)
                        .add(this.frame(-1, 277, 2, 9, 8, 0.5f)).add(this.keyframe((byte) 2, (short) 1472, 1, 14, 0.0f, 0.78125f, this.EASING)),
                this.keyframe((byte) 2, (short) 1473, 2, 14, 333.33334f, 0.78125f, this.EASING)).add(this.pause(0.4f)).end().begin().end();
        this.root = sprites;
        this.root.attachTo(Scene.root);
        Scene.show(this.root);
        this.finish();
        return this;
    }
}
