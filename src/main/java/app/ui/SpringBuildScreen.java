package app.ui;

public final class SpringBuildScreen extends Layout {

  public SpringBuildScreen (Player player) {
    super(player);
  }

  /**
   * Returns this screen itself, so callers keep the same instance.
   */
  @Override
  public final Layout createScene () {
    (root = Menu.build(ColorBlend.crossfade(
      ActionBuilder.create()
        .then()
          .add(fade(1, 0.4F))
        .end()
      .then()
        .add(sprite((byte) 2, (short) 1535, 1, 16, 0.0F, 0.859375F, atlas))
        .add(sprite((byte) 2, (short) 1415, 2, 16, 333.33334F, 0.9375F, atlas))
        .add(sprite((byte) 2, (short) 1420, 1, 16, 500.0F, 0.859375F, atlas))
        .grid(gridFor(564))
        .add(frame(-1, 564, 0, 11, 8, 0.5F))
        .add(frame(-1, 564, 1, 11, 8, 0.5F)),
      frame(-1, 564, 2, 11, 8, 0.5F), 0.4F)
        .add(delay(16, 1)),
      sway(16, 2, 1, 0.016F, 0.048F, -0.19995117F, 0.19995117F))
      .add(delay(16, 0))
      .add(pulse(0.4F))
      .end()
    .then()
      .end()).attachTo(stage.container);

    // The tree is attached to stage.container first, then made the stage root; rebuild runs last
    // so it works on the new tree.
    stage.setRoot(root);
    rebuild();
    return this;
  }
}
