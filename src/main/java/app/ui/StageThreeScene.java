/*
 * Starts from a 0.6-scaled builder and runs keyframes, a 266 delay, two frames and pulse(16, 1).
 * That is combined with a shake between -0.19995117 and 0.19995117, then followed by pulse(16, 0)
 * and more 0.6-scaled groups. The root is then attached, shown and finished.
 */
package app.ui;

public final class StageThreeScene extends Stage2 {
   public StageThreeScene(Player player) {
      super(player);
   }

   @Override
   public final Stage2 build() {
      ActionBuilder sequence = ScaledBuilders.createScaled(0.6F).add(keyframe((byte)2, (short)1437, 1, 14, 0.0F, 0.9375F, EASING)).end().begin().scale(0.6F).end().begin().add(keyframe((byte)2, (short)1420, 1, 16, 0.0F, 0.9375F, EASING)).add(delay(266)).add(frame(-1, 266, 0, 11, 8, 0.4F)).add(frame(-1, 266, 1, 11, 8, 0.4F)).add(pulse(16, 1));
      ActionBuilder wobble = shake(16, 2, 1, 0.016F, 0.032F, -0.19995117F, 0.19995117F);
      ActionBuilder scene = GraphFactory.combine(sequence, wobble).add(pulse(16, 0)).end().begin().scale(0.6F).end().begin().end();
      this.root = scene;
      this.root.attachTo(Scene.root);
      Scene.show(this.root);
      this.finish();
      return this;
   }
}
