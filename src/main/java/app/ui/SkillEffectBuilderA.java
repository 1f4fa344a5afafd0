/*
 * Builds one skill animation as a tree of action groups, attaches it under the scene root, shows
 * it and marks the stage finished before returning itself.
 */
package app.ui;

public final class SkillEffectBuilderA extends Stage2 {
   public SkillEffectBuilderA(Player source) {
      super(source);
   }

   @Override
   public final Stage2 build() {
      // Within the chain, flag 18 and pulse 16 are switched on mid-sequence and switched off again
      // after the 0.4 pause, and the trailing begin().end() adds an empty group.
      this.root = GraphFactory.combine(GraphFactory.combine(ActionBuilder.create().begin().add(fade(0, 0.4F)).end().begin().add(keyframe((byte)2, (short)1473, 1, 14, 0.0F, 0.8984375F, this.EASING)).add(keyframe((byte)2, (short)1509, 2, 14, 666.6667F, 0.9375F, this.EASING)).add(setFlag(18, true)).add(delay(604)).add(frame(-1, 604, 0, 9, 8, 0.5F)).add(frame(-1, 604, 2, 9, 8, 0.5F)).add(frame(-1, 604, 3, 9, 8, 0.5F)), frame(-1, 604, 4, 9, 8, 0.5F)).add(fade(1, 0.4F)).end().begin().add(keyframe((byte)2, (short)1420, 1, 16, 0.0F, 0.9375F, this.EASING)).add(keyframe((byte)2, (short)1420, 1, 16, 83.333336F, 0.9375F, this.EASING)).add(keyframe((byte)2, (short)1420, 1, 16, 166.66667F, 0.9375F, this.EASING)).add(keyframe((byte)2, (short)1420, 1, 16, 250.0F, 0.9375F, this.EASING)).add(frame(-1, 604, 1, 11, 8, 0.5F)).add(pulse(16, 1)), shake(16, 2, 1, 0.016F, 0.032F, -0.19995117F, 0.19995117F)).add(pause(0.4F)).add(setFlag(18, false)).add(pulse(16, 0)).end().begin().end();
      this.root.attachTo(Scene.root);
      Scene.show(this.root);
      this.finish();
      return this;
   }
}
