/*
 * Builds two keyframes, the second at an offset of 4250, followed by a lookup-spawn step, then
 * attaches, shows and finishes the graph.
 */
package app.ui;

public final class BlackHoleScene extends Stage2 {
    public BlackHoleScene(Player player) {
        super(player);
    }

    @Override
    public Stage2 build() {
        root = ActionBuilder.create().begin()
            .add(keyframe((byte) 2, (short) 2044, 1, 14, 0.0f, 0.75f, EASING))
            .add(keyframe((byte) 2, (short) 1885, 1, 14, 4250.0f, 0.75f, EASING))
            .add(lookupSpawn("spawn_black_hole"))
            .end();
        root.attachTo(Scene.root);
        Scene.show(root);
        finish();
        return this;
    }

    @Override
    public boolean canPause(boolean interactive) {
        // Returns false whatever interactive is, so this scene never reports that it can pause.
        return false;
    }
}
