/*
 * Builds a glow effect graph for the target player: a fade, a delayed sequence of pulses, frames
 * and a shake merged with one keyframe, then a pause block.
 */
package app.ui;

public final class GlowEffectBuilder extends Stage2 {
   public GlowEffectBuilder(Player target) {
      super(target);
   }

   @Override
   public Stage2 build() {
      ActionBuilder built = GraphFactory.combine(ActionBuilder.create().begin().add(fade(1, 0.4F)).end().begin().add(delay(170)).add(pulse(16, 1))
            .add(frame(-1, 170, 0, 11, 8, 0.5F)).add(frame(-1, 170, 1, 11, 8, 0.5F)).add(frame(-1, 170, 2, 11, 8, 0.5F))
            .add(shake(16, 2, 1, 0.0F, 0.032F, 0.100097656F, 0.30004883F)),
            keyframe((byte)2, (short)1423, 1, 16, 83.333336F, 0.9375F, EASING)).add(pulse(16, 0)).end().begin().add(pause(0.4F)).end()
            .begin().end();
      // root must be assigned before attaching and showing, because Scene.show receives this.root.
      this.root = built;
      built.attachTo(Scene.root);
      Scene.show(this.root);
      // finish runs only after the graph is attached and visible.
      finish();
      return this;
   }
}
