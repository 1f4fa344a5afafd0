/*
 * Builds a third skill animation, attaching it to the scene root, showing it and finishing the
 * stage in that order.
 */
package app.ui;

public final class SkillEffectBuilderC extends Stage2 {
   public SkillEffectBuilderC(Player source) {
      super(source);
   }

   @Override
   public final Stage2 build() {
      // Two nested crossfades, with 0.4 and 1.6, wrap the opening groups; tweens on 16 and 14 with
      // colour 12300 go from 0 to 0.75 and later back to 0, pulse 4 with 6150 does the same, and
      // pulses 16 and 14 are switched off at the end with a 0.6 pause between them.
      this.root = GraphFactory.combine(ColorBlend.crossfade(ColorBlend.crossfade(ActionBuilder.create().begin().add(fade(0, 0.6F)).add(pulse(14, 1)).add(delay(642)).add(keyframe((byte)2, (short)1497, 1, 14, 0.0F, 0.8984375F, this.EASING)).add(keyframe((byte)2, (short)1376, 1, 14, 1833.3334F, 0.0F, this.EASING)).add(move(1, 1, 1120.0F, 640.0F)).add(keyframe((byte)2, (short)1425, 2, 14, 0.0F, 0.703125F, this.EASING)).add(keyframe((byte)2, (short)1376, 2, 14, 1833.3334F, 0.0F, this.EASING)).add(move(2, 1, 1120.0F, 640.0F)).add(frame(-1, 642, 0, 0, 8, 0.0F)).add(pulse(4, 6150, 0.0F, 0.75F, 0.05F)).add(tween(16, 0.5F, 0.0F, 0.75F, Palette.color(12300))), tween(14, 0.5F, 0.0F, 0.75F, Palette.color(12300)), 0.4F).add(pulse(16, 1)), shake(16, 2, 13, 0.032F, 0.016F, 0.30004883F, 0.0F), 1.6F).add(tween(16, 0.5F, 0.75F, 0.0F, Palette.color(12300))).add(tween(14, 0.5F, 0.75F, 0.0F, Palette.color(12300))), pulse(4, 6150, 0.75F, 0.0F, 0.05F)).add(pulse(16, 0)).pause(0.6F).add(pulse(14, 0)).end().begin().end();
      this.root.attachTo(Scene.root);
      Scene.show(this.root);
      this.finish();
      return this;
   }
}
