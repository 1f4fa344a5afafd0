package app.ui;

public final class DefaultLayoutBuilder extends Stage2 {

   public DefaultLayoutBuilder(Player data) {
      super(data);
   }

   @Override
   public final Stage2 build() {
      (this.root = GraphFactory.join(GraphFactory.join(ActionBuilder.create().beginGroup().add(pulse(1, 0.4F)).endGroup().beginGroup().setTarget(texture(345)).add(sprite(-1, 345, 0, 11, 8, 0.5F)).add(sprite(-1, 345, 1, 11, 8, 0.5F)).add(colorRamp(16, 0.5F, 0.0F, 0.8125F, Palette.get(31710))).add(wave((byte)2, (short)1718, 1, 16, 0.0F, 0.8984375F, curve)).add(wave((byte)2, (short)1438, 2, 16, 0.0F, 0.8984375F, curve)).add(wave((byte)2, (short)1463, 2, 16, 500.0F, 0.9375F, curve)).add(box(2, 1, 1280.0F, 320.0F)), box(2, 0, 320.0F, 1760.0F)).add(colorRamp(16, 0.5F, 0.8125F, 0.0F, Palette.get(31710))).add(frame(16, 1)), ring(16, 2, 4, 0.016F, 0.032F, 0.050048828F, -0.050048828F)).add(glow(0.4F)).add(frame(16, 0)).endGroup().beginGroup().endGroup()).into(Scene.ROOT);
      Scene.attach(this.root);
      this.arrange();
      return this;
   }
}
