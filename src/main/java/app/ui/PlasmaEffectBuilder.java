/*
 * Builds a plasma effect graph for the target player as one nested expression. The first chain
 * fades in, starts four keyframes, raises pulse 14, tweens a palette color in, waits 680, shows a
 * frame and tweens the color back out. It is combined three times with alternating pulses on
 * channel 2. A second block pauses 0.32, fades, and shows frames and keyframes at times 0 to 500.
 * These are crossfaded in at weights 0.52, 0.72 and 0.92. The effect ends with a shake, pulse 14
 * off, and pauses of 1.32 and 0.4.
 */
package app.ui;

public final class PlasmaEffectBuilder extends Stage2 {
   public PlasmaEffectBuilder(Player target) {
      super(target);
   }

   /**
    * this.root is assigned inside the expression and attached to Scene.root there, before show and
    * finish run below.
    */
   @Override
   public Stage2 build() {
      (this.root = ColorBlend.crossfade(ColorBlend.crossfade(ColorBlend.crossfade(GraphFactory.combine(GraphFactory.combine(GraphFactory.combine(
            ActionBuilder.create().begin().add(fade(0, 0.4F))
                  .add(keyframe((byte)2, (short)1589, 1, 14, 0.0F, 0.9921875F, EASING))
                  .add(keyframe((byte)2, (short)1654, 2, 14, 0.0F, 0.9921875F, EASING))
                  .add(keyframe((byte)2, (short)1489, 1, 14, 1333.3334F, 0.9921875F, EASING))
                  .add(keyframe((byte)2, (short)1438, 2, 14, 1666.6666F, 0.9921875F, EASING)).add(pulse(14, 1))
                  .add(tween(14, 0.5F, 0.0F, 0.875F, Palette.color(13014))).add(delay(680)).add(frame(-1, 680, 0, 9, 8, 0.5F))
                  .add(tween(14, 0.5F, 0.875F, 0.0F, Palette.color(13014))),
            pulse(2, 32767, 0.0F, 0.5F, 0.025F)),
            pulse(2, 32767, 0.5F, 0.0F, 0.025F)),
            pulse(2, 32767, 0.0F, 0.5F, 0.025F))
            .add(pulse(2, 32767, 0.5F, 0.0F, 0.025F)).end().begin().pause(0.32F).begin().add(fade(1, 0.4F)),
            frame(-1, 680, 0, 11, 8, 0.5F), 0.52F).add(frame(-1, 680, 2, 11, 8, 0.5F))
            .add(keyframe((byte)2, (short)1420, 1, 16, 0.0F, 0.9921875F, EASING))
            .add(keyframe((byte)2, (short)1420, 2, 16, 116.666664F, 0.9921875F, EASING))
            .add(keyframe((byte)2, (short)1420, 1, 16, 216.66667F, 0.9921875F, EASING))
            .add(keyframe((byte)2, (short)1420, 2, 16, 366.66666F, 0.9921875F, EASING)),
            keyframe((byte)2, (short)1420, 1, 16, 500.0F, 0.9921875F, EASING), 0.72F), frame(-1, 680, 1, 11, 8, 0.5F), 0.92F)
            .add(shake(16, 2, 2, 0.0F, 0.064F, -0.19995117F, 0.19995117F)).add(pulse(14, 0)).end().end().pause(1.32F).begin()
            .add(pause(0.4F)).end().end().end().begin().end()).attachTo(Scene.root);
      Scene.show(this.root);
      // finish is called only after the graph has been shown.
      finish();
      return this;
   }
}
