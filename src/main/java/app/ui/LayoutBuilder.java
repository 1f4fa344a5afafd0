/*
 * Builds one scripted action sequence, attaches it under the scene root, shows it and finishes the
 * stage, all within a single build call.
 */
package app.ui;

public final class LayoutBuilder extends Stage2 {

   public LayoutBuilder(Player player) {
      super(player);
   }

   /**
    * The sequence has three begin/end groups: a fade, then the main group, then an empty one. In
    * the main group, two shakes are followed by nine keyframes each for 1420 and 1475, at offsets
    * from 0 to 666.67 in steps of 83.33. Then come a 387 delay, four frames, pulses and a shake on
    * 14. The combine call merges that chain with a matching shake on 16. Adding to its result, the
    * chain turns both pulses off and pauses 0.6.
    */
   @Override
   public final Stage2 build() {
      (this.root = GraphFactory.combine(ActionBuilder.create().begin().add(fade(0, 0.6F)).end().begin().add(shake(16, 2, 1, 0.032F, 0.064F, -0.19995117F, 0.19995117F)).add(shake(14, 2, 1, 0.032F, 0.064F, -0.19995117F, 0.19995117F)).add(keyframe((byte)2, (short)1420, 1, 14, 0.0F, 0.9375F, EASING)).add(keyframe((byte)2, (short)1420, 1, 14, 83.333336F, 0.9375F, EASING)).add(keyframe((byte)2, (short)1420, 1, 14, 166.66667F, 0.9375F, EASING)).add(keyframe((byte)2, (short)1420, 1, 14, 250.0F, 0.9375F, EASING)).add(keyframe((byte)2, (short)1420, 1, 14, 333.33334F, 0.9375F, EASING)).add(keyframe((byte)2, (short)1420, 1, 14, 416.66666F, 0.9375F, EASING)).add(keyframe((byte)2, (short)1420, 1, 14, 500.0F, 0.9375F, EASING)).add(keyframe((byte)2, (short)1420, 1, 14, 583.3333F, 0.9375F, EASING)).add(keyframe((byte)2, (short)1420, 1, 14, 666.6667F, 0.9375F, EASING)).add(keyframe((byte)2, (short)1475, 2, 16, 0.0F, 0.9375F, EASING)).add(keyframe((byte)2, (short)1475, 2, 16, 83.333336F, 0.9375F, EASING)).add(keyframe((byte)2, (short)1475, 2, 16, 166.66667F, 0.9375F, EASING)).add(keyframe((byte)2, (short)1475, 2, 16, 250.0F, 0.9375F, EASING)).add(keyframe((byte)2, (short)1475, 2, 16, 333.33334F, 0.9375F, EASING)).add(keyframe((byte)2, (short)1475, 2, 16, 416.66666F, 0.9375F, EASING)).add(keyframe((byte)2, (short)1475, 2, 16, 500.0F, 0.9375F, EASING)).add(keyframe((byte)2, (short)1475, 2, 16, 583.3333F, 0.9375F, EASING)).add(keyframe((byte)2, (short)1475, 2, 16, 666.6667F, 0.9375F, EASING)).add(delay(387)).add(frame(-1, 387, 0, 9, 8, 0.4F)).add(frame(-1, 387, 1, 9, 8, 0.4F)).add(frame(-1, 387, 0, 11, 8, 0.4F)).add(frame(-1, 387, 1, 11, 8, 0.4F)).add(pulse(16, 1)).add(pulse(14, 1)).add(shake(14, 2, 8, 0.016F, 0.032F, 0.5F, 0.0F)), shake(16, 2, 8, 0.016F, 0.032F, 0.5F, 0.0F)).add(pulse(16, 0)).add(pulse(14, 0)).pause(0.6F).end().begin().end()).attachTo(Scene.root);
      // The root is shown only after it has been attached; build then finishes the stage and
      // returns it for chaining.
      Scene.show(this.root);
      this.finish();
      return this;
   }
}
