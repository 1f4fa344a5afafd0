/*
 * Builds a stage whose action tree runs three keyframes and then a spawn looked up by name. The
 * tree is attached under Scene.root and shown.
 */
package app.ui;

public final class FriendlySpringScreen extends Stage2 {

  public FriendlySpringScreen (Player player) {
    super(player);
  }

  @Override
  public final Stage2 build () {
    ActionBuilder actionBuilder;
    root = actionBuilder = ActionBuilder.create()
      .begin()
        .add(keyframe((byte) 2, (short) 1859, 0, 14, 200.0F, 0.6F, EASING))
        .add(keyframe((byte) 2, (short) 1934, 1, 14, 200.0F, 0.3F, EASING))
        .add(keyframe((byte) 2, (short) 1723, 0, 14, 3800.0F, 0.6F, EASING))
        .add(lookupSpawn("spawn_spirit_of_spring_friendly"))
      .end();
    
    actionBuilder.attachTo(Scene.root);

    Scene.show(root);
    finish();
    return this;
  }

  /**
   * Returns false whatever the focus state, so this stage never reports that it can pause.
   */
  @Override
  public final boolean canPause (boolean focused) {
    return false;
  }
}
