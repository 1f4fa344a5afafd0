/*
 * Builds the stage's root effect graph, attaches it under Scene.root, shows it and finishes the
 * stage, all in one build call.
 */
package app.ui;

public final class MenuStageBuilder extends Stage2 {
   @Override
   public Stage2 build() {
      // Built as one chained expression. A 0.6-scaled chain is crossfaded at 0.12 with a frame and
      // gets a shake. It is then combined with a second frame, gets a pulse and ends. Two more
      // begin/end blocks follow: one holds only pause(0.6F) and the other is empty.
      this.root = GraphFactory.combine(
         ColorBlend.crossfade(
                  ScaledBuilders.createScaled(0.6F)
                     .add(pulse(14, 1))
                     .add(delay(247))
                     .add(keyframe((byte)2, (short)1805, 1, 14, 0.0F, 127.0F / 128.0F, EASING))
                     .add(move(1, 1, 480.0F, 480.0F)),
                  frame(-1, 247, 0, 9, 8, 0.4F),
                  0.12F
               )
               .add(shake(14, 2, 1, 0.0F, 0.48F, 0.100097656F, -0.100097656F))
            ,
            frame(-1, 247, 1, 9, 8, 0.4F)
         )
         .add(pulse(14, 0))
         .end()
         .begin()
         .pause(0.6F)
         .end()
         .begin()
         .end();
      this.root.attachTo(Scene.root);
      Scene.show(this.root);
      this.finish();
      return this;
   }

   public MenuStageBuilder(Player owner) {
      super(owner);
   }
}
