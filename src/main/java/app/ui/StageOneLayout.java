package app.ui;

public final class StageOneLayout extends Stage2
{
  public StageOneLayout(Player player)
  {
    super(player);
  }

  @Override
  public final Stage2 build()
  {
    // Tag 199 is set once and every emit after it refers to it, so changing the tag means changing
    // every emit. The trailing 0.4F, 0.8F and 1.2F step each round by 0.4.
    this.layout = TweenUtil.chain(TweenUtil.chain(ColorBlend.crossfade(ActionBuilder.start().group()
            .then(fade(0, 0.6F))
            .end().group()
            .then(spawn((byte)2, (short)1420, 1, 16, 0.0F, 0.9375F, this.sprites))
            .then(spawn((byte)2, (short)1420, 2, 16, 250.0F, 0.9375F, this.sprites))
            .with(tag(199))
            .then(emit(-1, 199, 0, 11, 8, 0.4F))
            .then(emit(-1, 199, 2, 11, 8, 0.4F)), bounce(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F), 0.4F)
            .then(spawn((byte)2, (short)1420, 2, 16, 0.0F, 0.9375F, this.sprites))
            .then(spawn((byte)2, (short)1420, 1, 16, 166.66667F, 0.9375F, this.sprites))
            .then(emit(-1, 199, 0, 11, 8, 0.525F))
            .then(emit(-1, 199, 1, 11, 8, 0.525F)), bounce(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F), 0.8F)
            .then(spawn((byte)2, (short)1420, 1, 16, 0.0F, 0.9375F, this.sprites))
            .then(spawn((byte)2, (short)1420, 2, 16, 500.0F, 0.9375F, this.sprites))
            .then(emit(-1, 199, 0, 11, 8, 0.275F))
            .then(emit(-1, 199, 2, 11, 8, 0.275F)), bounce(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F), 1.2F)
            .then(spawn((byte)2, (short)1420, 2, 16, 0.0F, 0.9375F, this.sprites))
            .then(emit(-1, 199, 0, 11, 8, 0.4F))
            .then(emit(-1, 199, 1, 11, 8, 0.4F))
            .then(bounce(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F))
            .then(pause(16, 1))
            .end()
            .end()
            .end()
            .group()
            .then(pause(16, 0))
            .delay(0.6F)
            .end()
            .group()
            .end();
    // The layout is run on the root before it is shown, and refresh comes last, after the layout
    // is in place.
    this.layout.run(Scene.root);
    Scene.show(this.layout);
    refresh();
    return this;
  }
}
