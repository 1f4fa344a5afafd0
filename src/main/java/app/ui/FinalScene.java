/*
 * Builds the final cutscene as a single action tree, attaches it under Scene.root, shows it, marks
 * the stage finished and returns itself. A scaled keyframe sequence with a fade and a delay is
 * crossfaded into a pulse. Flags 0 and 1 are then cleared and flag 2 is set, followed by
 * keyframes, a move, a 430 delay and five frame steps, combined with a shake. The whole is
 * crossfaded with another pulse, after which the flag settings are reversed and pulse(16, 0)
 * closes the pulse(16, 1) opened earlier.
 */
package app.ui;

public final class FinalScene extends Stage2 {
   public FinalScene(Player player) {
      super(player);
   }

   @Override
   public final Stage2 build() {
      // The setFlag calls near the end undo the ones in the middle, so flags 0 and 1 end true and
      // flag 2 ends false once the tree finishes.
      this.root = ColorBlend.crossfade(
         GraphFactory.combine(
            ColorBlend.crossfade(
               ColorBlend.crossfade(
                     ScaledBuilders.createScaled(0.6F),
                     this.keyframe((byte)2, (short)1421, 1, 14, 0.0F, 0.9375F, this.EASING),
                     0.16F
                  )
                  .add(this.fade(1, 0.3F))
                  .add(this.delay(24))
                  .end()
                  .end()
                  .end()
                  .begin(),
               this.pulse(2, 0, 0.0F, 0.8125F, 0.05F),
               0.2F
            )
            .add(this.pulse(3, 0, 0.8125F, 0.0F, 0.05F))
            .add(this.setFlag(0, false))
            .add(this.setFlag(1, false))
            .add(this.setFlag(2, true))
            .add(this.keyframe((byte)2, (short)1407, 1, 16, 0.0F, 0.9375F, this.EASING))
            .add(this.keyframe((byte)2, (short)1376, 1, 16, 333.33334F, 0.0F, this.EASING))
            .add(this.move(1, 0, 0.0F, 320.0F))
            .add(this.keyframe((byte)2, (short)1420, 1, 16, 333.33334F, 0.9375F, this.EASING))
            .add(this.keyframe((byte)2, (short)1475, 2, 16, 333.33334F, 0.9375F, this.EASING))
            .add(this.delay(430))
            .add(this.frame(-1, 430, 2, 11, 8, 0.5F))
            .add(this.frame(-1, 430, 3, 11, 8, 0.5F))
            .add(this.frame(-1, 430, 4, 11, 8, 0.5F))
            .add(this.frame(-1, 430, 0, 11, 8, 0.5F))
            .add(this.frame(-1, 430, 1, 11, 8, 0.5F))
            .add(this.pulse(16, 1)),
            this.shake(16, 2, 8, 0.016F, 0.032F, -0.19995117F, 0.19995117F)
         ),
         this.pulse(3, 0, 0.0F, 1.0F, 0.05F),
         0.32F
      )
      .add(this.pulse(2, 0, 1.0F, 0.0F, 0.025F))
      .add(this.setFlag(0, true))
      .add(this.setFlag(1, true))
      .add(this.setFlag(2, false))
      .add(this.pause(0.3F))
      .add(this.pulse(16, 0))
      .end()
      .end()
      .end()
      .begin()
      .end();
      // build returns this so callers can chain calls on the finished stage.
      this.root.attachTo(Scene.root);
      Scene.show(this.root);
      this.finish();
      return this;
   }
}
