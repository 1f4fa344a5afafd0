package app.ui;

public final class TreeSpawnRule extends Layout {
  public TreeSpawnRule(Player player) {
    super(player);
  }

  @Override
  public Layout build() {
    ActionBuilder builder;
    // Stage one spawns, shakes and flashes. Stage two spawns again, pauses 1000, raises layer 16
    // with two emitters, shakes, fades, then resets the layer.
    super.action = (builder = Overlay.combine(Overlay.combine(Texture2.after(0.6F).add(this.spawn((byte)2, (short)1507, 1, 14, 0.0F, 0.8984375F, source)), this.shake(14, 2, 1, 0.032F, 0.048F, 0.19995117F, -0.19995117F)).add(this.flash(1, 0.3F)).end().sequence().add(this.spawn((byte)2, (short)1508, 2, 16, 0.0F, 0.9375F, source)).then(this.pause(1000)).add(this.layer(16, 1)).add(this.emit(-1, 1000, 0, 11, 8, 0.5F)).add(this.emit(-1, 1000, 1, 11, 8, 0.5F)), this.shake(16, 2, 1, 0.032F, 0.048F, 0.19995117F, -0.19995117F)).add(this.fade(0.4F)).add(this.layer(16, 0)).end().sequence().end());
    builder.attach(Navigator.ROOT);
    Navigator.register(super.action);
    this.play();
    return this;
  }
}
