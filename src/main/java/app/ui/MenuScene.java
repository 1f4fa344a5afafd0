/*
 * Builds the menu animation graph: a fade, two keyframes, a delay of 505 and two frames are joined
 * by GraphFactory.combine and followed by a pause. The root is then attached under Scene.root and
 * shown, and finish() is called.
 */
package app.ui;

public final class MenuScene extends Stage2 {
    public MenuScene(Player ctx) {
        super(ctx);
    }

    @Override
    public final Stage2 build() {
        this.root = GraphFactory.combine(ActionBuilder.create().begin().add(this.fade(1, 0.4f)).end().begin().add(this.keyframe((byte) 2, (short) 1421, 1, 14, 0.0f, 0.8984375f, this.EASING)).add(this.keyframe((byte) 2, (short) 1424, 2, 16, 283.33334f, 0.9375f, this.EASING)).add(this.delay(505)).add(this.frame(-1, 505, 1, 11, 8, 0.5f)), this.frame(-1, 505, 0, 11, 8, 0.5f)).add(this.pause(0.4f)).end().begin().end();
        this.root.attachTo(Scene.root);
        Scene.show(this.root);
        this.finish();
        return this;
    }
}
