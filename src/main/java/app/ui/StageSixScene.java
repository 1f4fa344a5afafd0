package app.ui;

public final class StageSixScene extends Stage2 {
   public StageSixScene(Player player) {
      super(player);
   }

   @Override
   public final Stage2 createScene() {
      Builder sequence = Builder.begin().next().add(glow(0, 0.6F)).add(scaleTo(4, 0, 0.0F, 0.75F, 0.1F)).add(keyframe((byte)2, (short)1680, 2, 14, 166.66667F, 0.9921875F, ease)).add(keyframe((byte)2, (short)1376, 2, 14, 2000.0F, 0.0F, ease));
      ActionNode cycle = range(2, 1, 1280.0F, 640.0F);
      // Closes with scaleTo running 0.75 back to 0.0, with 0.075 as the last argument instead of
      // the opening 0.1.
      Builder scene = GraphFactory.build(sequence, cycle).add(scaleTo(4, 0, 0.75F, 0.0F, 0.075F)).scale(0.6F).end();
      this.root = scene;
      this.root.attach(Scene.ROOT_LAYER);
      Scene.show(this.root);
      this.layoutChildren();
      return this;
   }
}
