package app.ui;

public final class PlasmaEffectBuilder extends Layout {
   public PlasmaEffectBuilder(Player target) {
      super(target);
   }

   /**
    * Fades out and plays paired sound cues with a layer-14 flash and effect 680, then pauses 0.32.
    * The hit phase that follows uses Timing.addAt to place more spawns of effect 680 and a sound
    * at 0.52, 0.72 and 0.92, then a camera shake, a 1.32 pause and a fade back in.
    */
   @Override
   public Layout build() {
      (this.sequence = Timing.addAt(Timing.addAt(Timing.addAt(GraphFactory.append(GraphFactory.append(GraphFactory.append(
            ActionBuilder.create().group().add(fade(0, 0.4F))
                  .add(sound((byte)2, (short)1589, 1, 14, 0.0F, 0.9921875F, emitter))
                  .add(sound((byte)2, (short)1654, 2, 14, 0.0F, 0.9921875F, emitter))
                  .add(sound((byte)2, (short)1489, 1, 14, 1333.3334F, 0.9921875F, emitter))
                  .add(sound((byte)2, (short)1438, 2, 14, 1666.6666F, 0.9921875F, emitter)).add(showLayer(14, 1))
                  .add(fadeLayer(14, 0.5F, 0.0F, 0.875F, Palette.color(13014))).attach(loadEffect(680)).add(spawnEffect(-1, 680, 0, 9, 8, 0.5F))
                  .add(fadeLayer(14, 0.5F, 0.875F, 0.0F, Palette.color(13014))),
            flashOverlay(2, 32767, 0.0F, 0.5F, 0.025F)),
            flashOverlay(2, 32767, 0.5F, 0.0F, 0.025F)),
            flashOverlay(2, 32767, 0.0F, 0.5F, 0.025F))
            .add(flashOverlay(2, 32767, 0.5F, 0.0F, 0.025F)).end().group().pause().seconds(0.32F).group().add(fade(1, 0.4F)),
            spawnEffect(-1, 680, 0, 11, 8, 0.5F), 0.52F).add(spawnEffect(-1, 680, 2, 11, 8, 0.5F))
            .add(sound((byte)2, (short)1420, 1, 16, 0.0F, 0.9921875F, emitter))
            .add(sound((byte)2, (short)1420, 2, 16, 116.666664F, 0.9921875F, emitter))
            .add(sound((byte)2, (short)1420, 1, 16, 216.66667F, 0.9921875F, emitter))
            .add(sound((byte)2, (short)1420, 2, 16, 366.66666F, 0.9921875F, emitter)),
            sound((byte)2, (short)1420, 1, 16, 500.0F, 0.9921875F, emitter), 0.72F), spawnEffect(-1, 680, 1, 11, 8, 0.5F), 0.92F)
            .add(shakeCamera(16, 2, 2, 0.0F, 0.064F, -0.19995117F, 0.19995117F)).add(showLayer(14, 0)).end().end().pause().seconds(1.32F).group()
            .add(fadeIn(0.4F)).end().end().end().group().end()).setListener(Navigator.listener);
      // The listener is attached inside the chain above, so playback never starts without it.
      Navigator.play(this.sequence);
      start();
      return this;
   }
}
