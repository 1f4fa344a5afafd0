/*
 * Builds a stage from a fade, a rising pulse and keyframes at 166.67 and 2000, combined with a
 * move. A falling pulse from 0.75 to 0 and a 0.6 scale follow, and then the root is attached,
 * shown and finished.
 */
package app.ui;

public final class StageSixScene extends Stage2 {
   public StageSixScene(Player player) {
      super(player);
   }

   @Override
   public final Stage2 build() {
      ActionBuilder sequence = ActionBuilder.create().begin().add(fade(0, 0.6F)).add(pulse(4, 0, 0.0F, 0.75F, 0.1F)).add(keyframe((byte)2, (short)1680, 2, 14, 166.66667F, 0.9921875F, EASING)).add(keyframe((byte)2, (short)1376, 2, 14, 2000.0F, 0.0F, EASING));
      ActionBuilder cycle = move(2, 1, 1280.0F, 640.0F);
      ActionBuilder scene = GraphFactory.combine(sequence, cycle).add(pulse(4, 0, 0.75F, 0.0F, 0.075F)).scale(0.6F).end();
      this.root = scene;
      this.root.attachTo(Scene.root);
      Scene.show(this.root);
      this.finish();
      return this;
   }
}
