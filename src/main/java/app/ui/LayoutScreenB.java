/*
 * Builds a short animation script for a player that sets flag 18 and fades, then runs a delay of
 * 282 with two frames, two keyframes and two moves from 0 to 800, and finally clears flag 18 and
 * pauses 0.4. The script is attached under the scene root, shown and finished before build returns
 * this.
 */
package app.ui;

public final class LayoutScreenB extends Stage2 {

    public LayoutScreenB(Player player) {
        super(player);
    }

    @Override
    public final Stage2 build() {
        (this.root = GraphFactory.combine(
                ActionBuilder.create().begin()
                        .add(setFlag(18, true))
                        .add(fade(0, 0.4F))
                        .end()
                        .begin()
                        .add(delay(282))
                        .add(frame(-1, 282, 0, 9, 8, 0.375F))
                        .add(frame(-1, 282, 1, 9, 8, 0.375F))
                        .add(keyframe((byte) 2, (short) 1474, 1, 14, 0.0F, 0.9375F, EASING))
                        .add(keyframe((byte) 2, (short) 1418, 3, 14, 0.0F, 0.859375F, EASING))
                        .add(move(1, 0, 0.0F, 800.0F))
                        .add(move(3, 0, 0.0F, 800.0F)),
                keyframe((byte) 2, (short) 1376, 3, 14, 1000.0F, 0.0F, EASING)
        ).add(setFlag(18, false))
                .add(pause(0.4F)).end().begin().end()
        ).attachTo(Scene.root);

        Scene.show(root);
        finish();
        return this;
    }
}
