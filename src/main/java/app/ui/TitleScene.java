package app.ui;

public final class TitleScene extends Stage2 {
   public TitleScene(Player player) {
      super(player);
   }

   @Override
   public final Stage2 build() {
      // Fades in before the sprite group. The keyframes sit at times 0 and 2000, the second with
      // value 0. The group is scaled by 1.35 before the closing delay.
      this.root = TimelineBuilder.start()
         .add(this.fade(0, 0.4F))
         .beginGroup()
         .track(this.spriteRefByKey("1035"))
         .add(this.keyframe((byte)2, (short)1578, 0, 16, 0.0F, 0.9375F, this.easing))
         .add(this.keyframe((byte)2, (short)1376, 0, 16, 2000.0F, 0.0F, this.easing))
         .endGroup()
         .scale(1.35F)
         .add(this.delay(0.4F));
      this.root.attachTo(Overlay.SCREEN);
      Overlay.show(this.root);
      this.initLayout();
      return this;
   }
}
