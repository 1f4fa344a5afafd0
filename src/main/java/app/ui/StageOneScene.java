/*
 * Two ways to set up the stage. build composes a tinted tween sequence, combines it with a move,
 * then attaches, shows and finishes the root. createScene runs the same attach, show and finish
 * steps.
 */
package app.ui;

public final class StageOneScene extends Stage2 {
   public StageOneScene(Player player) {
      super(player);
   }

   @Override
   public final Stage2 build() {
      // The keyframes alternate id 1418 at 0.9921875 and id 1376 at 0.0, at offsets 0, 166.67,
      // 200, 366.67, and so on up to 766.67. That gives four on/off pairs starting 200 apart, each
      // off step 166.67 after its on step.
      ActionBuilder sequence = ActionBuilder.create().begin().add(fade(0, 0.4F)).end().begin().add(tween(14, 1.25F, 0.0F, 0.625F, Palette.color(31))).add(delay(283)).add(frame(-1, 283, 0, 9, 8, 0.5F)).add(frame(-1, 283, 1, 9, 8, 0.5F)).add(keyframe((byte)2, (short)1418, 1, 14, 0.0F, 0.9921875F, EASING)).add(keyframe((byte)2, (short)1376, 1, 14, 166.66667F, 0.0F, EASING)).add(keyframe((byte)2, (short)1418, 1, 14, 200.0F, 0.9921875F, EASING)).add(keyframe((byte)2, (short)1376, 1, 14, 366.66666F, 0.0F, EASING)).add(keyframe((byte)2, (short)1418, 1, 14, 400.0F, 0.9921875F, EASING)).add(keyframe((byte)2, (short)1376, 1, 14, 566.6667F, 0.0F, EASING)).add(keyframe((byte)2, (short)1418, 1, 14, 600.0F, 0.9921875F, EASING)).add(keyframe((byte)2, (short)1376, 1, 14, 766.6667F, 0.0F, EASING));
      ActionBuilder cycle = move(1, 0, 320.0F, 1600.0F);
      ActionBuilder combined = GraphFactory.combine(sequence, cycle);
      float fromAlpha = 0.625F;
      float toAlpha = 0.0F;
      com.badlogic.gdx.graphics.Color tint = Palette.color(31);
      // The closing tween runs the opening tween's 0 to 0.625 range backwards, with the same
      // length 1.25 and color 31.
      this.root = combined.add(tween(14, 1.25F, fromAlpha, toAlpha, tint)).add(pause(0.4F)).end().begin().end();
      this.root.attachTo(Scene.root);
      Scene.show(this.root);
      finish();
      return this;
   }

   public final Stage2 createScene() {
      // Unlike build, this builds an empty root.
      this.root = ActionBuilder.create().begin().end();
      this.root.attachTo(Scene.root);
      Scene.show(this.root);
      this.finish();
      return this;
   }
}
