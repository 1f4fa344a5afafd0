package app.ui;

public final class StageTwoLayout extends Stage2
{
  public StageTwoLayout(Player player)
  {
    super(player);
  }

  @Override
  public final Stage2 buildLayout()
  {
    // Tag 720 is set before the four emits that use it, on slots 0 to 3. Changing the tag means
    // changing every emit.
    this.layout = GraphFactory.create(ActionBuilder.start().group()
            .then(fade(0, 0.4F))
            .then(pause(14, 1))
            .end().group()
            .then(spawn((byte)2, (short)1522, 1, 14, 166.66667F, 0.9921875F, this.sprites))
            .then(spawn((byte)2, (short)1895, 2, 14, 333.33334F, 0.9921875F, this.sprites))
            .with(tag(720))
            .then(emit(-1, 720, 0, 9, 8, 0.5F))
            .then(emit(-1, 720, 1, 9, 8, 0.5F))
            .then(emit(-1, 720, 2, 9, 8, 0.5F))
            .then(emit(-1, 720, 3, 9, 8, 0.5F)), bounce(16, 2, 1, 0.0F, 0.032F, 0.100097656F, -0.100097656F))
            .then(pause(14, 0))
            .then(settle(0.4F))
            .end()
            .group()
            .end();

    this.layout.run(Scene.root);
    Scene.show(this.layout);
    return this;
  }

  @Override
  public final Stage2 build()
  {
    // Tags 721 to 723 are set with "with" before any emit or trail names them. Flags 0 and 1 are
    // cleared in the first part and set again in the later group. Flag 2 is set before the first
    // fade. The looped part repeats after a 1.6 delay.
    this.layout = GraphFactory.create(Menu.wrap(ColorBlend.crossfade(GraphFactory.create(ActionBuilder.start().group()
            .with(wait(20))
            .with(flag(2, true))
            .then(fade(0, 0.4F))
            .then(pause(14, 1))
            , pulse(4, 0, 0.0F, 1.0F, 0.075F))
            .with(flag(0, false))
            .with(tag(721))
            .with(tag(722))
            .with(tag(723))
            .then(emit(-1, 722, 1, 9, 8, 0.5F))
            .then(emit(-1, 723, 1, 9, 8, 0.5F))
            .then(emit(-1, 721, 3, 9, 8, 0.5F))
            .then(spawn((byte)2, (short)1522, 0, 14, 250.0F, 0.546875F, this.sprites))
            .then(spawn((byte)2, (short)1488, 1, 14, 0.0F, 0.9921875F, this.sprites))
            .then(spawn((byte)2, (short)1707, 2, 14, 1166.6666F, 0.546875F, this.sprites))
            .then(area(2, 0, 1120.0F, 480.0F)), spawn((byte)2, (short)1376, 2, 14, 1666.6666F, 0.0F, this.sprites), 1.2F)
            .then(fade(1, 0.4F))
            .then(pause(16, 1))
            .then(trail(721, 0, 9, 11, 0.5F, 240.0F))
            .then(trail(722, 2, 9, 11, 0.5F, 240.0F))
            .then(trail(723, 2, 9, 11, 0.5F, 240.0F))
            .with(flag(1, false))
            .end()
            .end()
            .loop()
            .delay(1.6F)
            .group()
            .then(spawn((byte)2, (short)1521, 1, 16, 166.66667F, 0.9921875F, this.sprites))
            .then(spawn((byte)2, (short)1521, 1, 16, 500.0F, 0.625F, this.sprites))
            .then(spawn((byte)2, (short)1521, 1, 16, 1000.0F, 0.4296875F, this.sprites))
            .then(spawn((byte)2, (short)1908, 2, 16, 166.66667F, 0.390625F, this.sprites))
            .then(spawn((byte)2, (short)1748, 3, 16, 0.0F, 0.390625F, this.sprites))
            .then(area(3, 0, 0.0F, 1600.0F))
            .then(area(3, 1, 1120.0F, 320.0F))
            .then(spawn((byte)2, (short)1376, 3, 16, 1666.6666F, 0.0F, this.sprites))
            .then(pulse(3, 0, 1.0F, 0.0F, 0.075F))
            .then(shake(2, 0, 8, 0.032F))
            .then(bounce(16, 3, 3, 0.0F, 0.032F, 0.30004883F, -0.30004883F))
            .then(emit(-1, 721, 1, 11, 8, 0.5F))
            .then(emit(-1, 722, 0, 11, 8, 0.5F)), emit(-1, 721, 2, 11, 8, 0.5F)), pulse(3, 0, 0.0F, 1.0F, 0.075F))
            .with(flag(0, true))
            .with(flag(1, true))
            .end()
            .group()
            .then(pulse(2, 0, 1.0F, 0.0F, 0.075F))
            .then(pause(16, 0))
            .then(pause(14, 0))
            .then(settle(0.4F))
            .end()
            .group()
            .end();

    // The layout is run on the root before it is shown, and refresh comes last.
    this.layout.run(Scene.root);
    Scene.show(this.layout);
    refresh();
    return this;
  }
}
