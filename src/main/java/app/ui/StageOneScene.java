package app.ui;

public final class StageOneScene extends Stage2 {
   public StageOneScene(Player player) {
      super(player);
   }

   @Override
   public final Stage2 buildLayout() {
      // Four keyframe pairs repeat every 200 units, at 0, 200, 400 and 600. Each starts at
      // 0.9921875 and drops to 0.0 about 166.67 later.
      Builder sequence = Builder.begin().next().add(glow(0, 0.4F)).end().next().add(tween(14, 1.25F, 0.0F, 0.625F, Colors.of(31))).setTexture(spriteOf(283)).add(frame(-1, 283, 0, 9, 8, 0.5F)).add(frame(-1, 283, 1, 9, 8, 0.5F)).add(keyframe((byte)2, (short)1418, 1, 14, 0.0F, 0.9921875F, ease)).add(keyframe((byte)2, (short)1376, 1, 14, 166.66667F, 0.0F, ease)).add(keyframe((byte)2, (short)1418, 1, 14, 200.0F, 0.9921875F, ease)).add(keyframe((byte)2, (short)1376, 1, 14, 366.66666F, 0.0F, ease)).add(keyframe((byte)2, (short)1418, 1, 14, 400.0F, 0.9921875F, ease)).add(keyframe((byte)2, (short)1376, 1, 14, 566.6667F, 0.0F, ease)).add(keyframe((byte)2, (short)1418, 1, 14, 600.0F, 0.9921875F, ease)).add(keyframe((byte)2, (short)1376, 1, 14, 766.6667F, 0.0F, ease));
      ActionNode cycle = range(1, 0, 320.0F, 1600.0F);
      Builder combined = GraphFactory.build(sequence, cycle);
      float fromAlpha = 0.625F;
      float toAlpha = 0.0F;
      ColorF tint = Colors.of(31);
      // This tween mirrors the opening one: alpha 0.625 back to 0.0, with the same tint 31 and
      // 1.25 length.
      this.root = combined.add(tween(14, 1.25F, fromAlpha, toAlpha, tint)).add(fade(0.4F)).end().next().end();
      this.root.attach(Scene.ROOT_LAYER);
      Scene.show(this.root);
      return this;
   }

   @Override
   public final Stage2 createScene() {
      // Unlike buildLayout, this builds an empty root and then calls layoutChildren.
      this.root = Builder.begin().next().end();
      this.root.attach(Scene.ROOT_LAYER);
      Scene.show(this.root);
      this.layoutChildren();
      return this;
   }
}
