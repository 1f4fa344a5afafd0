package app.ui;

public final class GlowEffectBuilder extends Layout {
   public GlowEffectBuilder(Player target) {
      super(target);
   }

   @Override
   public Layout build() {
      // Fades out, spawns effect 170 at three positions with a camera shake and a sound offset by
      // 83.333336, hides layer 16, then fades in.
      ActionBuilder built = GraphFactory.append(ActionBuilder.create().group().add(fade(1, 0.4F)).end().group().attach(loadEffect(170)).add(showLayer(16, 1))
            .add(spawnEffect(-1, 170, 0, 11, 8, 0.5F)).add(spawnEffect(-1, 170, 1, 11, 8, 0.5F)).add(spawnEffect(-1, 170, 2, 11, 8, 0.5F))
            .add(shakeCamera(16, 2, 1, 0.0F, 0.032F, 0.100097656F, 0.30004883F)),
            sound((byte)2, (short)1423, 1, 16, 83.333336F, 0.9375F, emitter)).add(showLayer(16, 0)).end().group().add(fadeIn(0.4F)).end()
            .group().end();
      this.sequence = built;
      built.setListener(Navigator.listener);
      Navigator.play(this.sequence);
      start();
      return this;
   }
}
