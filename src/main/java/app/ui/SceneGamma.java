/*
 * Assembles a fixed animation graph from crossfades nested inside combines, around a first group
 * of calls on 14 and a second group of calls on 16. It then attaches the graph under the scene
 * root, shows it, finishes the stage and returns itself.
 */
package app.ui;

public final class SceneGamma extends Stage2 {
    public SceneGamma(Player p) {
        super(p);
    }

    @Override
    public final Stage2 build() {
        // In the first group, the color-31 tween runs 0 to 0.75 inside the innermost crossfade and
        // 0.75 back to 0 as the partner of the next one. The second group's seven keyframes on id
        // 1423 alternate 1 and 2 at offsets 0 to 850, with the values 0.9921875, 0.390625 and
        // 0.15625 used twice and then 0.078125. pulse(14, 1) and pulse(16, 1) are closed by
        // pulse(16, 0) and pulse(14, 0) at the end.
        root = GraphFactory.combine(ColorBlend.crossfade(ColorBlend.crossfade(GraphFactory.combine(ColorBlend.crossfade(ActionBuilder.create().begin().add(fade(0, 0.4F)).add(pulse(14, 1))
                .add(keyframe((byte) 2, (short) 1425, 1, 14, 0.0F, 0.8984375F, EASING))
                .add(keyframe((byte) 2, (short) 1376, 1, 14, 1333.3334F, 0.0F, EASING)).add(move(1, 0, 0.0F, 1120.0F))
                .add(move(1, 1, 960.0F, 320.0F)).add(delay(507)).add(frame(-1, 507, 0, 9, 8, 0.5F))
                .add(frame(-1, 507, 1, 9, 8, 0.5F)).add(tween(14, 0.5F, 0.0F, 0.75F, Palette.color(31))),
                shake(14, 2, 12, 0.016F, 0.016F, 0.0F, 0.19995117F), 0.8F), tween(14, 0.5F, 0.75F, 0.0F, Palette.color(31)))
                .add(fade(1, 0.4F)).end().begin().add(keyframe((byte) 2, (short) 1423, 1, 16, 0.0F, 0.9921875F, EASING))
                .add(keyframe((byte) 2, (short) 1423, 2, 16, 116.666664F, 0.390625F, EASING))
                .add(keyframe((byte) 2, (short) 1423, 1, 16, 233.33333F, 0.15625F, EASING))
                .add(keyframe((byte) 2, (short) 1423, 2, 16, 500.0F, 0.9921875F, EASING))
                .add(keyframe((byte) 2, (short) 1423, 1, 16, 616.6667F, 0.390625F, EASING))
                .add(keyframe((byte) 2, (short) 1423, 2, 16, 733.3333F, 0.15625F, EASING))
                .add(keyframe((byte) 2, (short) 1423, 1, 16, 850.0F, 0.078125F, EASING)).add(delay(508)).add(delay(509))
                .add(frame(-1, 508, 0, 11, 8, 0.5F)).add(frame(-1, 508, 1, 11, 8, 0.5F)).add(frame(-1, 509, 0, 11, 8, 0.5F)),
                frame(-1, 509, 1, 11, 8, 0.5F), 0.2F).add(pulse(16, 1)), shake(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F),
                0.72F), shake(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F)).add(pulse(16, 0)).add(pulse(14, 0)).add(pause(0.4F)).end()
                .begin().end();
        root.attachTo(Scene.root);
        Scene.show(root);
        finish();
        return this;
    }
}
