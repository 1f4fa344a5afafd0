package app.ui;

public final class StageThreeScene extends Stage2 {
   public StageThreeScene(Player player) {
      super(player);
   }

   @Override
   public final Stage2 createScene() {
      Builder sequence = ScaledBuilders.createScaled(0.6F).add(keyframe((byte)2, (short)1437, 1, 14, 0.0F, 0.9375F, ease)).end().next().scale(0.6F).end().next().add(keyframe((byte)2, (short)1420, 1, 16, 0.0F, 0.9375F, ease)).setTexture(spriteOf(266)).add(frame(-1, 266, 0, 11, 8, 0.4F)).add(frame(-1, 266, 1, 11, 8, 0.4F)).add(pulse(16, 1));
      // The wobble lerps between -0.19995117 and 0.19995117, symmetric around zero.
      ActionNode wobble = lerp(16, 2, 1, 0.016F, 0.032F, -0.19995117F, 0.19995117F);
      // The scene is scaled to 0.6, matching the scale of the opening builder.
      Builder scene = GraphFactory.build(sequence, wobble).add(pulse(16, 0)).end().next().scale(0.6F).end().next().end();
      this.root = scene;
      this.root.attach(Scene.ROOT_LAYER);
      Scene.show(this.root);
      this.layoutChildren();
      return this;
   }
}
