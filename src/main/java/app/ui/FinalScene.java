package app.ui;

public final class FinalScene extends Stage2 {
   public FinalScene(Player player) {
      super(player);
   }

   @Override
   public final Stage2 build() {
      // Built innermost first. A scaled crossfade carries the label, a second crossfade adds the
      // emitters, keyframes and frames of sprite 430, the root adds the shake, and the outer
      // crossfade (0.32) finishes. The trailing empty group ends the timeline.
      this.root = Blends.crossfade(
         Composites.root(
            Blends.crossfade(
               Blends.crossfade(
                     ScaledBuilders.createScaled(0.6F),
                     this.keyframe((byte)2, (short)1421, 1, 14, 0.0F, 0.9375F, this.easing),
                     0.16F
                  )
                  .add(this.fade(1, 0.3F))
                  .track(this.labelRef(24))
                  .endGroup()
                  .endGroup()
                  .endGroup()
                  .beginGroup(),
               this.pulse(2, 0, 0.0F, 0.8125F, 0.05F),
               0.2F
            )
            .add(this.pulse(3, 0, 0.8125F, 0.0F, 0.05F))
            .track(this.emitter(0, false))
            .track(this.emitter(1, false))
            .track(this.emitter(2, true))
            .add(this.keyframe((byte)2, (short)1407, 1, 16, 0.0F, 0.9375F, this.easing))
            .add(this.keyframe((byte)2, (short)1376, 1, 16, 333.33334F, 0.0F, this.easing))
            .add(this.curve(1, 0, 0.0F, 320.0F))
            .add(this.keyframe((byte)2, (short)1420, 1, 16, 333.33334F, 0.9375F, this.easing))
            .add(this.keyframe((byte)2, (short)1475, 2, 16, 333.33334F, 0.9375F, this.easing))
            .track(this.spriteRef(430))
            .add(this.frame(-1, 430, 2, 11, 8, 0.5F))
            .add(this.frame(-1, 430, 3, 11, 8, 0.5F))
            .add(this.frame(-1, 430, 4, 11, 8, 0.5F))
            .add(this.frame(-1, 430, 0, 11, 8, 0.5F))
            .add(this.frame(-1, 430, 1, 11, 8, 0.5F))
            .add(this.marker(16, 1)),
            this.shake(16, 2, 8, 0.016F, 0.032F, -0.19995117F, 0.19995117F)
         ),
         this.pulse(3, 0, 0.0F, 1.0F, 0.05F),
         0.32F
      )
      .add(this.pulse(2, 0, 1.0F, 0.0F, 0.025F))
      .track(this.emitter(0, true))
      .track(this.emitter(1, true))
      .track(this.emitter(2, false))
      .add(this.delay(0.3F))
      .add(this.marker(16, 0))
      .endGroup()
      .endGroup()
      .endGroup()
      .beginGroup()
      .endGroup();
      // The root is attached to the screen overlay before it is shown, and layout is initialised
      // only after both.
      this.root.attachTo(Overlay.SCREEN);
      Overlay.show(this.root);
      this.initLayout();
      return this;
   }
}
