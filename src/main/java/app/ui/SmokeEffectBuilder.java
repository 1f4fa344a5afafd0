/*
 * Builds a smoke effect graph for the target player. A chain scaled by 0.6 starts four keyframes,
 * waits 601 and is crossfaded at 0.72 with a rotation. Flag 18 and pulse 16 are switched on, three
 * frames play, and after a 1.12 pause a shake block turns flag 18 and pulse 16 off again.
 */
package app.ui;

public final class SmokeEffectBuilder extends Stage2 {
   public SmokeEffectBuilder(Player target) {
      super(target);
   }

   @Override
   public Stage2 build() {
      (this.root = GraphFactory.combine(ColorBlend.crossfade(ScaledBuilders.createScaled(0.6F).add(keyframe((byte)2, (short)1452, 1, 16, 0.0F, 0.625F, EASING))
            .add(keyframe((byte)2, (short)1849, 2, 16, 0.0F, 0.3125F, EASING))
            .add(keyframe((byte)2, (short)1475, 1, 16, 1000.0F, 0.9921875F, EASING))
            .add(keyframe((byte)2, (short)1686, 2, 16, 1000.0F, 0.9921875F, EASING)).add(delay(601)),
            rotate(601, 0, 9, 11, 0.5F, 648.0F), 0.72F).add(setFlag(18, true)).add(fade(1, 0.4F))
            .add(frame(-1, 601, 1, 11, 8, 0.5F)).add(frame(-1, 601, 2, 11, 8, 0.5F)).add(frame(-1, 601, 3, 11, 8, 0.5F))
            .add(pulse(16, 1)).end().end().pause(1.12F).begin(), shake(16, 2, 1, 0.016F, 0.032F, 0.19995117F, -0.19995117F))
            .add(pause(0.4F)).add(setFlag(18, false)).add(pulse(16, 0)).end().begin().end()).attachTo(Scene.root);
      // root was assigned and attached inside the expression above, so show gets the finished
      // graph.
      Scene.show(this.root);
      finish();
      return this;
   }
}
