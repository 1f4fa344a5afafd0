/*
 * Builds a one-off animation script for a player, attaches it under the scene root, shows it and
 * then finishes the stage. The script opens with a fade and sets flag 14 and pulse 14 to 1, then
 * runs keyframes, a shake and moves. Two tweens on 14 mirror each other, one going from 0 to 0.75
 * and the other from 0.75 back to 0. It closes by setting the flag and pulse back, pausing 0.4 and
 * ending with an empty block.
 */
package app.ui;

public final class HudLayoutScreen extends Stage2 {

    public HudLayoutScreen(Player player) {
        super(player);
    }

    @Override
    public final Stage2 build() {
        (this.root = GraphFactory.combine(
                GraphFactory.combine(
                        GraphFactory.combine(
                                ActionBuilder.create().begin()
                                        .add(fade(0, 0.4F))
                                        .add(keyframe((byte) 2, (short) 1504, 1, 14, 166.66667F, 0.9375F, EASING))
                                        .add(move(1, 0, 0.0F, 640.0F))
                                        .add(pulse(14, 1)).add(setFlag(14, true)),
                                tween(14, 0.5F, 0.0F, 0.75F, Palette.color(32767))
                        )
                                .add(shake(14, 3, 3, 0.016F, 0.048F, 0.19995117F, 0.0F))
                                .add(keyframe((byte) 2, (short) 1530, 2, 14, 166.66667F, 0.625F, EASING))
                                .add(keyframe((byte) 2, (short) 1376, 2, 14, 1166.6666F, 0.0F, EASING)),
                        move(2, 1, 640.0F, 480.0F)
                ),
                tween(14, 0.5F, 0.75F, 0.0F, Palette.color(32767))
        ).add(setFlag(14, false))
                .add(pulse(14, 0)).add(pause(0.4F)).end()
                .begin().end()
        ).attachTo(Scene.root);

        Scene.show(root);
        finish();
        return this;
    }
}
