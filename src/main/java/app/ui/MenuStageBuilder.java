package app.ui;

public final class MenuStageBuilder extends Stage2 {
   @Override
   public Stage2 build() {
      this.action = Menu.combine(
         ColorBlend.crossfade(
                  ScaledBuilders.createScaled(0.6F)
                     .then(toggle(14, 1))
                     .with(tint(247))
                     .then(soundCue((byte)2, (short)1805, 1, 14, 0.0F, 127.0F / 128.0F, curve))
                     .then(resize(1, 1, 480.0F, 480.0F)),
                  colorShift(-1, 247, 0, 9, 8, 0.4F),
                  0.12F
               )
               .then(move(14, 2, 1, 0.0F, 0.48F, 0.100097656F, -0.100097656F))
            ,
            colorShift(-1, 247, 1, 9, 8, 0.4F)
         )
         .then(toggle(14, 0))
         .end()
         .next()
         .pause(0.6F)
         .end()
         .next()
         .end();
      // The action is bound to the layer and registered with the scene before start() is called.
      this.action.bindTo(Scene.layer);
      Scene.register(this.action);
      this.start();
      return this;
   }

   public MenuStageBuilder(Player owner) {
      super(owner);
   }
}
