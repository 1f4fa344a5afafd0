package app.ui;

public final class SummerBuildScreen extends Layout {

  public SummerBuildScreen (Player player) {
    super(player);
  }

  /**
   * Builds the scene as nested crossfades over one action tree, and returns this screen rather
   * than a new layout.
   */
  @Override
  public final Layout createScene () {
    (root = Menu.build(ColorBlend.crossfade(ColorBlend.crossfade(
      GraphFactory.layered(
        ActionBuilder.create()
        .then()
          .add(fade(0, 0.4F))
        .end()
        .then()
          .add(sprite((byte) 2, (short) 1452, 1, 14, 0.0F, 0.625F, atlas))
          .add(sprite((byte) 2, (short) 1415, 2, 14, 0.0F, 0.9921875F, atlas)),
        sway(14, 3, 1, 0.016F, 0.064F, 0.30004883F, -0.30004883F))
        .add(sprite((byte) 2, (short) 1897, 2, 16, 0.0F, 0.9921875F, atlas))
        .grid(gridFor(576))
        .add(frame(-1, 576, 0, 9, 8, 0.5F)),
        frame(-1, 576, 3, 9, 8, 0.125F),
        0.6F)
        .add(fade(1, 0.4F))
      .end()
      .end()
      .end()
    .then()
      .add(sprite((byte) 2, (short) 1511, 2, 16, 0.0F, 0.3125F, atlas))
      .add(sprite((byte) 2, (short) 1651, 1, 16, 0.0F, 0.9375F, atlas))
      .add(frame(-1, 576, 4, 11, 8, 0.5F))
      .add(frame(-1, 576, 5, 11, 8, 0.5F))
      .add(frame(-1, 576, 1, 11, 8, 0.25F)),
      frame(-1, 576, 2, 11, 8, 0.5F), 0.08F)
      .add(delay(16, 1)), wobble(16, 2, 6, 0.016F, 0.032F, 0.19995117F, 0.0F))
      .add(pulse(0.4F)).add(delay(16, 0))
    .end()
    .then()
      .end()
      ).attachTo(stage.container);

    // Attach to stage.container before making it the stage root; rebuild comes last so it sees the
    // finished tree.
    stage.setRoot(root);
    rebuild();
    return this;
  }
}
