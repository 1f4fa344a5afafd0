package app.ui;

public final class FriendlySpringScreen extends Layout {

  public FriendlySpringScreen (Player player) {
    super(player);
  }

  @Override
  public final Layout createScene () {
    ActionBuilder actionBuilder;
    root = actionBuilder = ActionBuilder.create()
      .then()
        .add(sprite((byte) 2, (short) 1859, 0, 14, 200.0F, 0.6F, atlas))
        .add(sprite((byte) 2, (short) 1934, 1, 14, 200.0F, 0.3F, atlas))
        .add(sprite((byte) 2, (short) 1723, 0, 14, 3800.0F, 0.6F, atlas))
        .grid(gridByName("spawn_spirit_of_spring_friendly"))
      .end();
    
    // Attached before being made the stage root and rebuilt.
    actionBuilder.attachTo(stage.container);

    stage.setRoot(root);
    rebuild();
    return this;
  }

  @Override
  public final boolean canPause (boolean focused) {
    return false;
  }
}
