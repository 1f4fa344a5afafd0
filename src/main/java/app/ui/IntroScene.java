/*
 * Builds the intro cutscene as an action tree, then attaches it under Scene.root, shows it,
 * finishes and returns itself. The core sequence starts with a 685 delay and a fade. It has three
 * keyframes each for 1412 and for 1445, at times 333.33 apart, plus three moves and two frame
 * steps. Two crossfades and a final combine each add a frame step as the partner, with a pulse, a
 * shake and more frames in between. A pause and pulse(16, 0) close the pulse(16, 1) opened
 * earlier.
 */
package app.ui;

public final class IntroScene extends Stage2 {
   public IntroScene(Player player) {
      super(player);
   }

   @Override
   public final Stage2 build() {
      // The nine frame steps use indices 0 to 8 exactly once, in groups {1, 4, 7}, {2, 5, 8} and
      // {0, 3, 6}. The middle index of each group uses 0.25, and the last one is the crossfade or
      // combine partner.
      this.root = GraphFactory.combine(
         ColorBlend.crossfade(
            ColorBlend.crossfade(
               ActionBuilder.create()
                  .begin()
                  .add(this.delay(685))
                  .add(this.fade(1, 0.25F))
                  .add(this.keyframe((byte)2, (short)1412, 1, 16, 166.66667F, 0.9921875F, this.EASING))
                  .add(this.keyframe((byte)2, (short)1412, 1, 16, 500.0F, 0.9921875F, this.EASING))
                  .add(this.keyframe((byte)2, (short)1412, 1, 16, 833.3333F, 0.9921875F, this.EASING))
                  .add(this.keyframe((byte)2, (short)1445, 2, 16, 166.66667F, 0.9921875F, this.EASING))
                  .add(this.keyframe((byte)2, (short)1445, 2, 16, 500.0F, 0.9921875F, this.EASING))
                  .add(this.keyframe((byte)2, (short)1445, 2, 16, 833.3333F, 0.9921875F, this.EASING))
                  .add(this.move(1, 1, 1920.0F, 160.0F))
                  .add(this.move(2, 1, 1920.0F, 16.0F))
                  .add(this.move(2, 0, 0.0F, 3200.0F))
                  .add(this.frame(-1, 685, 1, 11, 8, 0.0F))
                  .add(this.frame(-1, 685, 4, 11, 8, 0.25F)),
               this.frame(-1, 685, 7, 11, 8, 0.0F),
               0.4F
            )
            .add(this.pulse(16, 1))
            .add(this.shake(16, 2, 10, 0.016F, 0.032F, 0.30004883F, -0.100097656F))
            .add(this.frame(-1, 685, 2, 11, 8, 0.0F))
            .add(this.frame(-1, 685, 5, 11, 8, 0.25F)),
            this.frame(-1, 685, 8, 11, 8, 0.0F),
            0.8F
         )
         .add(this.frame(-1, 685, 0, 11, 8, 0.0F))
         .add(this.frame(-1, 685, 3, 11, 8, 0.25F)),
         this.frame(-1, 685, 6, 11, 8, 0.0F)
      )
      .add(this.pause(0.4F))
      .add(this.pulse(16, 0))
      .end()
      .begin()
      .end();
      this.root.attachTo(Scene.root);
      Scene.show(this.root);
      this.finish();
      return this;
   }
}
