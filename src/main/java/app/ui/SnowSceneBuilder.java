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
        // Two snow emitters at delays 250 and 2750, with the spawn_snowflakes name attached
        // between them.
        ActionBuilder actionBuilder = ActionBuilder.begin().group().add(this.emitter((byte)2, (short)1540, 1, 14, 250.0f, 0.75f, this.texture)).attach(this.name("spawn_snowflakes")).add(this.emitter((byte)2, (short)1405, 1, 14, 2750.0f, 0.75f, this.texture)).end();
        this.root = actionBuilder;
        actionBuilder.bind(Scene.defaultParent);
        Scene.addRoot(this.root);
        this.refresh();
        return this;
    }

    @Override
    public final boolean isSkippable(boolean flag) {
        return false;
    }
}
