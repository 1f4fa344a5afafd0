package app.ui;

public final class LayoutBuilder extends Stage2 {

   public LayoutBuilder(Player player) {
      super(player);
   }

   @Override
   public final Stage2 createScene() {
      (this.animation = Sequences.combine(Timeline.create().beginGroup().add(fade(0, 0.6F)).endGroup().beginGroup().add(shake(16, 2, 1, 0.032F, 0.064F, -0.19995117F, 0.19995117F)).add(shake(14, 2, 1, 0.032F, 0.064F, -0.19995117F, 0.19995117F)).add(particle((byte)2, (short)1420, 1, 14, 0.0F, 0.9375F, particleLayer)).add(particle((byte)2, (short)1420, 1, 14, 83.333336F, 0.9375F, particleLayer)).add(particle((byte)2, (short)1420, 1, 14, 166.66667F, 0.9375F, particleLayer)).add(particle((byte)2, (short)1420, 1, 14, 250.0F, 0.9375F, particleLayer)).add(particle((byte)2, (short)1420, 1, 14, 333.33334F, 0.9375F, particleLayer)).add(particle((byte)2, (short)1420, 1, 14, 416.66666F, 0.9375F, particleLayer)).add(particle((byte)2, (short)1420, 1, 14, 500.0F, 0.9375F, particleLayer)).add(particle((byte)2, (short)1420, 1, 14, 583.3333F, 0.9375F, particleLayer)).add(particle((byte)2, (short)1420, 1, 14, 666.6667F, 0.9375F, particleLayer)).add(particle((byte)2, (short)1475, 2, 16, 0.0F, 0.9375F, particleLayer)).add(particle((byte)2, (short)1475, 2, 16, 83.333336F, 0.9375F, particleLayer)).add(particle((byte)2, (short)1475, 2, 16, 166.66667F, 0.9375F, particleLayer)).add(particle((byte)2, (short)1475, 2, 16, 250.0F, 0.9375F, particleLayer)).add(particle((byte)2, (short)1475, 2, 16, 333.33334F, 0.9375F, particleLayer)).add(particle((byte)2, (short)1475, 2, 16, 416.66666F, 0.9375F, particleLayer)).add(particle((byte)2, (short)1475, 2, 16, 500.0F, 0.9375F, particleLayer)).add(particle((byte)2, (short)1475, 2, 16, 583.3333F, 0.9375F, particleLayer)).add(particle((byte)2, (short)1475, 2, 16, 666.6667F, 0.9375F, particleLayer)).addAll(frames(387)).add(sprite(-1, 387, 0, 9, 8, 0.4F)).add(sprite(-1, 387, 1, 9, 8, 0.4F)).add(sprite(-1, 387, 0, 11, 8, 0.4F)).add(sprite(-1, 387, 1, 11, 8, 0.4F)).add(visibility(16, 1)).add(visibility(14, 1)).add(jitter(14, 2, 8, 0.016F, 0.032F, 0.5F, 0.0F)), jitter(16, 2, 8, 0.016F, 0.032F, 0.5F, 0.0F)).add(visibility(16, 0)).add(visibility(14, 0)).pause(0.6F).endGroup().beginGroup().endGroup()).attachTo(Scene.current);
      // Playback begins only after the timeline is attached to Scene.current above.
      Scene.play(this.animation);
      this.start();
      return this;
   }
}
