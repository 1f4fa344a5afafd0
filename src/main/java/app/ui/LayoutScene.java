package app.ui;

public final class LayoutScene extends Stage2 {
   public LayoutScene(Player player) {
      super(player);
   }

   /**
    * Scaled to 0.6, places sprites and a marker, and fades in over 0.4. Layer 16 is then switched
    * on, pulses 0 to 0.75 and back over three frame ranges at 0.2 steps, and is switched off after
    * a 0.25 delay.
    */
   @Override
   public final Stage2 buildLayout() {
      (scene = Menu.follow(Sequences.followAfter(Sequences.followAfter(Sequences.followAfter(Sequences.followAfter(Sequences.followAfter(ScaledBuilders.createScaled(0.6F).frames(frameSet(494))
            .then(placeSprite((byte)2, (short)1455, 1, 14, 0.0F, 0.546875F, anchor))
            .then(placeSprite((byte)2, (short)1450, 2, 14, 0.0F, 0.546875F, anchor))
            .then(placeSprite((byte)2, (short)1376, 2, 14, 1666.6666F, 0.0F, anchor)).then(placeMarker(2, 1, 1120.0F, 480.0F))
            .then(placeSprite((byte)2, (short)1752, 1, 16, 666.6667F, 0.9921875F, anchor))
            .then(placeSprite((byte)2, (short)1752, 1, 16, 1000.0F, 0.9921875F, anchor)).then(placeAnimation(494, 0, 9, 11, 0.5F, 0.0F))
            .then(setAlpha(1, 0.4F)).parallel().duration(0.4F).sequence().then(setLayerState(16, 1)).then(moveSprite(16, 2, 16, 0.0F, 0.032F, 0.30004883F, 0.0F)),
            tween(16, 0.25F, 0.0F, 0.75F, Frames.range(30)), 0.6F), tween(16, 0.25F, 0.75F, 0.0F, Frames.range(30)), 0.8F),
            tween(16, 0.25F, 0.0F, 0.75F, Frames.range(960)), 1.0F), tween(16, 0.25F, 0.75F, 0.0F, Frames.range(960)), 1.2F),
            tween(16, 0.25F, 0.0F, 0.75F, Frames.range(990)), 1.4F), tween(16, 0.25F, 0.75F, 0.0F, Frames.range(990)))
            .then(delay(0.25F)).then(setLayerState(16, 0)).end().sequence().end()).attachTo(SceneRegistry.DEFAULT);
      // Registered before start; returns this for chaining.
      SceneRegistry.register(scene);
      start();
      return this;
   }
}
