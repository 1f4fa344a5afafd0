/*
 * Builds a lobby transition animation from one chained expression. Scale, pulse, delay, rotate,
 * keyframe, fade, frame, move and pause steps are combined into a scene graph, with two branches
 * cross-faded at 0.6 and a shake combined at the outer level. build then attaches the root to the
 * scene root, shows it, calls finish and returns itself.
 */
package app.ui;

public final class LobbyScreen extends Stage2 {
    public LobbyScreen(Player host) {
        super(host);
    }

    @Override
    public final Stage2 build() {
        this.root = GraphFactory.combine(ColorBlend.crossfade(GraphFactory.combine(ActionBuilder.create().begin().scale(0.6F), this.pulse(4, 0, 0.0F, 0.75F, 0.075F)).add(this.delay(3109)).add(this.rotate(3109, 1, 9, 11, 0.5F, 1440.0F)).add(this.keyframe((byte)2, (short)1843, 1, 14, 0.0F, 0.78125F, this.EASING)), this.keyframe((byte)2, (short)1848, 2, 14, 250.0F, 0.46875F, this.EASING), 0.6F).add(this.fade(1, 0.8F)).end().end().reverse().scale(1.2F).begin().add(this.frame(-1, 3109, 0, 11, 8, 0.5F)).add(this.keyframe((byte)2, (short)1713, 1, 16, 666.6667F, 0.9921875F, this.EASING)).add(this.keyframe((byte)2, (short)1350, 1, 16, 2166.6667F, 0.0F, this.EASING)).add(this.move(1, 1, 1280.0F, 800.0F)).add(this.pulse(16, 1)).end().end().end().begin().add(this.pause(0.4F)).add(this.pulse(16, 0)).add(this.pulse(4, 0, 0.75F, 0.0F, 0.075F)), this.shake(16, 2, 1, 0.032F, 0.032F, 0.100097656F, -0.100097656F));
        this.root.attachTo(Scene.root);
        Scene.show(this.root);
        this.finish();
        return this;
    }
}
