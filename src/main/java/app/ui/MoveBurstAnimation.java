/*
 * Builds one composite animation graph and shows it at once. An ActionBuilder script is wrapped in
 * nested crossfades, each pairing the graph built so far with a Stage2.frame, and the crossfades
 * are then combined with further frames and shakes. The result is attached to Scene.root, stored
 * in root and shown.
 */
package app.ui;

public final class MoveBurstAnimation extends Stage2 {
   public MoveBurstAnimation(Player player) {
      super(player);
   }

   /**
    * The script is symmetric around its middle. Flag 18 is set at the start and cleared at the
    * end. The pulse on channel 2 ramps 0 to 0.5 and later 0.5 to 0, and the colour-31 tween does
    * the same. A 0.4 s pause closes the main block.
    */
   @Override
   public final Stage2 build() {
      (this.root = GraphFactory.combine(
         GraphFactory.combine(
            ColorBlend.crossfade(
               ColorBlend.crossfade(
                  ColorBlend.crossfade(
                     ColorBlend.crossfade(
                        ActionBuilder.create()
                           .begin()
                           .add(Stage2.keyframe((byte) 2, (short) 1818, 0, 16, 0.0F, 0.9921875F, Stage2.EASING))
                           .add(Stage2.move(0, 0, 0.0F, 800.0F))
                           .add(Stage2.keyframe((byte) 2, (short) 1376, 0, 16, 833.3333F, 0.0F, Stage2.EASING))
                           .add(Stage2.fade(1, 0.4F))
                           .add(Stage2.setFlag(18, true))
                           .end()
                           .begin()
                           .add(Stage2.pulse(2, 31, 0.0F, 0.5F, 0.075F))
                           .add(Stage2.tween(16, 1.25F, 0.0F, 0.5F, Palette.color(31)))
                           .add(Stage2.pulse(16, 1))
                           .add(Stage2.delay(719))
                           .add(Stage2.frame(-1, 719, 0, 11, 8, 0.25F)),
                        Stage2.frame(-1, 719, 2, 11, 8, 0.5F),
                        0.2F
                     )
                     .add(Stage2.keyframe((byte) 2, (short) 1561, 1, 16, 0.0F, 0.9921875F, Stage2.EASING))
                     .add(Stage2.keyframe((byte) 2, (short) 1907, 2, 16, 0.0F, 0.9921875F, Stage2.EASING))
                     .add(Stage2.keyframe((byte) 2, (short) 1907, 1, 16, 1333.3334F, 0.9921875F, Stage2.EASING)),
                  Stage2.frame(-1, 719, 1, 11, 8, 0.0F),
                  1.4F
               )
               .add(Stage2.shake(16, 2, 23, 0.0F, 0.064F, 0.100097656F, -0.100097656F)),
               Stage2.frame(-1, 719, 2, 11, 8, 0.5F),
               1.6F
            ),
            Stage2.frame(-1, 719, 0, 11, 8, 0.0F),
            2.6F
         )
         .add(Stage2.frame(-1, 719, 3, 11, 8, 0.5F)),
            Stage2.frame(-1, 719, 1, 11, 8, 0.25F)
         )
         .add(Stage2.pulse(2, 31, 0.5F, 0.0F, 0.075F))
         .add(Stage2.tween(16, 0.75F, 0.5F, 0.0F, Palette.color(31))),
         Stage2.shake(16, 2, 1, 0.0F, 0.032F, 0.100097656F, -0.100097656F)
      )
      .add(Stage2.pulse(16, 0))
      .add(Stage2.setFlag(18, false))
      .add(Stage2.pause(0.4F))
      .end()
      .begin()
      .end())
      .attachTo(Scene.root);
      Scene.show(this.root);
      // finish is called right after show, without waiting for the graph to play out.
      this.finish();
      return this;
   }
}
