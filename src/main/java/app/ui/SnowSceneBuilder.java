/*
 * Builds a single action group of a keyframe, the spawn_snowflakes spawn and a later keyframe,
 * then attaches and shows it and calls finish.
 */
package app.ui;

/**
 * Builds the snowfall animation.
 */
public final class SnowSceneBuilder
extends Stage2 {
    public SnowSceneBuilder(Player playerDefaults) {
        super(playerDefaults);
    }

    @Override
    public final Stage2 build() {
        ActionBuilder actionBuilder = ActionBuilder.create().begin().add(this.keyframe((byte)2, (short)1540, 1, 14, 250.0f, 0.75f, this.EASING)).add(this.lookupSpawn("spawn_snowflakes")).add(this.keyframe((byte)2, (short)1405, 1, 14, 2750.0f, 0.75f, this.EASING)).end();
        this.root = actionBuilder;
        actionBuilder.attachTo(Scene.root);
        Scene.show(this.root);
        this.finish();
        return this;
    }

    @Override
    public final boolean canPause(boolean flag) {
        return false;
    }
}
