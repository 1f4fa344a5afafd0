package app.ui;

/**
 * Plays a fixed burst timeline. It is rebuilt and started on every buildBurstAnimation call.
 */
public final class MoveBurstAnimation extends Stage2 {
   public MoveBurstAnimation(Player player) {
      super(player);
   }

   /**
    * Later steps undo earlier ones: sway and rotate run 0.0 to 0.5 and then 0.5 to 0.0, pulse goes
    * 1 then 0, and tint goes true then false. Removing only one of a pair leaves that state set
    * after playback.
    */
   @Override
   public final Stage2 buildBurstAnimation() {
      (this.animation = GraphFactory.build(
         Menu.wrap(
            TweenUtil.join(
               TweenUtil.join(
                  TweenUtil.join(
                     ColorBlend.crossfade(
                        ActionBuilder.create()
                           .open()
                           .then(Stage2.sprite((byte) 2, (short) 1818, 0, 16, 0.0F, 0.9921875F, Stage2.curve))
                           .then(Stage2.slide(0, 0, 0.0F, 800.0F))
                           .then(Stage2.sprite((byte) 2, (short) 1376, 0, 16, 833.3333F, 0.0F, Stage2.curve))
                           .then(Stage2.fade(1, 0.4F))
                           .add(Stage2.tint(18, true))
                           .close()
                           .open()
                           .then(Stage2.sway(2, 31, 0.0F, 0.5F, 0.075F))
                           .then(Stage2.rotate(16, 1.25F, 0.0F, 0.5F, Easing.of(31)))
                           .then(Stage2.pulse(16, 1))
                           .add(Stage2.spriteSheet(719))
                           .then(Stage2.frame(-1, 719, 0, 11, 8, 0.25F)),
                        Stage2.frame(-1, 719, 2, 11, 8, 0.5F),
                        0.2F
                     )
                     .then(Stage2.sprite((byte) 2, (short) 1561, 1, 16, 0.0F, 0.9921875F, Stage2.curve))
                     .then(Stage2.sprite((byte) 2, (short) 1907, 2, 16, 0.0F, 0.9921875F, Stage2.curve))
                     .then(Stage2.sprite((byte) 2, (short) 1907, 1, 16, 1333.3334F, 0.9921875F, Stage2.curve)),
                  Stage2.frame(-1, 719, 1, 11, 8, 0.0F),
                  1.4F
               )
               .then(Stage2.move(16, 2, 23, 0.0F, 0.064F, 0.100097656F, -0.100097656F)),
               Stage2.frame(-1, 719, 2, 11, 8, 0.5F),
               1.6F
            ),
            Stage2.frame(-1, 719, 0, 11, 8, 0.0F),
            2.6F
         )
         .then(Stage2.frame(-1, 719, 3, 11, 8, 0.5F)),
            Stage2.frame(-1, 719, 1, 11, 8, 0.25F)
         )
         .then(Stage2.sway(2, 31, 0.5F, 0.0F, 0.075F))
         .then(Stage2.rotate(16, 0.75F, 0.5F, 0.0F, Easing.of(31))),
         Stage2.move(16, 2, 1, 0.0F, 0.032F, 0.100097656F, -0.100097656F)
      )
      .then(Stage2.pulse(16, 0))
      .add(Stage2.tint(18, false))
      .then(Stage2.hold(0.4F))
      .close()
      .open()
      .close())
      .ease(Scene.defaultEase);
      // this.animation is assigned inside the expression above, so it is set before play reads it.
      Scene.play(this.animation);
      // Refresh runs after play has been started.
      this.refresh();
      return this;
   }
}
