package app.ui;

public final class SmokeEffectBuilder extends Layout {
   public SmokeEffectBuilder(Player target) {
      super(target);
   }

   /**
    * Input is locked (lockInput 18 true) for the smoke phase and unlocked after the 1.12 pause,
    * together with hiding layer 16. Keep the two calls paired when editing.
    */
   @Override
   public Layout build() {
      (this.sequence = MenuFactory.join(ColumnOptions.insertAt(EffectPresets.fadeOut(0.6F).add(sound((byte)2, (short)1452, 1, 16, 0.0F, 0.625F, emitter))
            .add(sound((byte)2, (short)1849, 2, 16, 0.0F, 0.3125F, emitter))
            .add(sound((byte)2, (short)1475, 1, 16, 1000.0F, 0.9921875F, emitter))
            .add(sound((byte)2, (short)1686, 2, 16, 1000.0F, 0.9921875F, emitter)).attach(loadEffect(601)),
            spawnTimedEffect(601, 0, 9, 11, 0.5F, 648.0F), 0.72F).attach(lockInput(18, true)).add(fade(1, 0.4F))
            .add(spawnEffect(-1, 601, 1, 11, 8, 0.5F)).add(spawnEffect(-1, 601, 2, 11, 8, 0.5F)).add(spawnEffect(-1, 601, 3, 11, 8, 0.5F))
            .add(showLayer(16, 1)).end().end().pause().seconds(1.12F).group(), shakeCamera(16, 2, 1, 0.016F, 0.032F, 0.19995117F, -0.19995117F))
            .add(fadeIn(0.4F)).attach(lockInput(18, false)).add(showLayer(16, 0)).end().group().end()).setListener(Navigator.listener);
      Navigator.play(this.sequence);
      start();
      return this;
   }
}
