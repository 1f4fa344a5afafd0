/*
 * Builds another skill animation the same way, attaching and showing it before calling finish.
 */
package app.ui;

public final class SkillEffectBuilderB extends Stage2 {
   public SkillEffectBuilderB(Player source) {
      super(source);
   }

   @Override
   public final Stage2 build() {
      // Pulse 4 ramps from 0 to 0.75 at the start and from 0.75 to 0 as the last step, pulse 16
      // turns on and then off around the 0.4 pause, and the inner groups pass through a crossfade
      // with 0.24.
      this.root = GraphFactory.combine(GraphFactory.combine(ColorBlend.crossfade(ActionBuilder.create().begin().add(pulse(4, 0, 0.0F, 0.75F, 0.075F)).add(fade(1, 0.4F)).end().begin().add(keyframe((byte)2, (short)1478, 2, 16, 0.0F, 0.8984375F, this.EASING)).add(keyframe((byte)2, (short)1472, 1, 16, 0.0F, 0.78125F, this.EASING)).add(keyframe((byte)2, (short)1420, 1, 16, 666.6667F, 0.9375F, this.EASING)).add(delay(394)), frame(-1, 394, 1, 11, 8, 0.5F), 0.24F).add(pulse(16, 1)).add(frame(-1, 394, 1, 11, 8, 0.5F)).add(frame(-1, 394, 0, 11, 8, 0.5F)), shake(16, 2, 2, 0.016F, 0.032F, 0.19995117F, -0.19995117F)).add(pause(0.4F)).add(pulse(16, 0)), pulse(4, 0, 0.75F, 0.0F, 0.075F));
      this.root.attachTo(Scene.root);
      Scene.show(this.root);
      this.finish();
      return this;
   }
}
