package app.ui;

public final class AutumnBuildScreen extends Layout {

  public AutumnBuildScreen (Player player) {
    super(player);
  }

  /**
   * One scaled action tree, crossfaded with a sprite stack, then flipped and scaled by 0.72.
   * Returns this screen.
   */
  @Override
  public final Layout createScene () {
    (root = Menu.build(ColorBlend.crossfade(
      ScaledBuilders.createScaled(0.6F)
      .add(sprite((byte) 2, (short) 1480, 1, 14, 0.0F, 0.859375F, atlas))
      .add(sprite((byte) 2, (short) 1407, 2, 14, 0.0F, 0.78125F, atlas))
      .add(sprite((byte) 2, (short) 1376, 1, 14, 1500.0F, 0.0F, atlas))
      .add(sprite((byte) 2, (short) 1376, 2, 14, 1500.0F, 0.0F, atlas))
      .add(sprite((byte) 2, (short) 1420, 1, 16, 833.3333F, 0.9375F, atlas))
      .add(sprite((byte) 2, (short) 1420, 1, 16, 916.6667F, 0.9375F, atlas))
      .add(sprite((byte) 2, (short) 1420, 1, 16, 1000.0F, 0.9375F, atlas))
      .add(sprite((byte) 2, (short) 1420, 1, 16, 1083.3334F, 0.9375F, atlas))
      .grid(gridFor(355)),
      spriteStack(355, 1, 9, 11, 0.5F, 0.0F),
      0.4F)
      .add(fade(1, 0.4F))
      .end()
      .end()
      .flip()
      .scale(0.72F)
    .then()
      .add(frame(-1, 355, 0, 11, 8, 0.5F))
      .add(delay(16, 1)), sway(16, 2, 1, 0.016F, 0.064F, -0.19995117F, 0.19995117F))
      .add(pulse(0.4F))
      .add(delay(16, 0))
    .end()
    .then()
    .end()
    )
    .attachTo(stage.container);

    // Attach to stage.container, then set it as the stage root; rebuild runs last on the finished
    // tree.
    stage.setRoot(root);
    rebuild();
    return this;
  }
}
