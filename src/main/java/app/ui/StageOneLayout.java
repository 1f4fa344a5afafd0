/*
 * Stage whose build assembles a nested action graph with ActionBuilder, attaches it under
 * Scene.root, shows it, calls finish and returns this stage. Each group opened by begin is closed
 * by end and collects the actions added to it.
 */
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
    // Read this from the inside out: each ColorBlend.crossfade call takes the chain built so far,
    // a shake action and a number (0.4, then 0.8, then 1.2), and further add calls continue on its
    // result. The 199 passed to delay recurs as the second argument of frame.
    this.root = ColorBlend.crossfade(ColorBlend.crossfade(ColorBlend.crossfade(ActionBuilder.create().begin()
            .add(fade(0, 0.6F))
            .end().begin()
            .add(keyframe((byte)2, (short)1420, 1, 16, 0.0F, 0.9375F, this.EASING))
            .add(keyframe((byte)2, (short)1420, 2, 16, 250.0F, 0.9375F, this.EASING))
            .add(delay(199))
            .add(frame(-1, 199, 0, 11, 8, 0.4F))
            .add(frame(-1, 199, 2, 11, 8, 0.4F)), shake(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F), 0.4F)
            .add(keyframe((byte)2, (short)1420, 2, 16, 0.0F, 0.9375F, this.EASING))
            .add(keyframe((byte)2, (short)1420, 1, 16, 166.66667F, 0.9375F, this.EASING))
            .add(frame(-1, 199, 0, 11, 8, 0.525F))
            .add(frame(-1, 199, 1, 11, 8, 0.525F)), shake(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F), 0.8F)
            .add(keyframe((byte)2, (short)1420, 1, 16, 0.0F, 0.9375F, this.EASING))
            .add(keyframe((byte)2, (short)1420, 2, 16, 500.0F, 0.9375F, this.EASING))
            .add(frame(-1, 199, 0, 11, 8, 0.275F))
            .add(frame(-1, 199, 2, 11, 8, 0.275F)), shake(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F), 1.2F)
            .add(keyframe((byte)2, (short)1420, 2, 16, 0.0F, 0.9375F, this.EASING))
            .add(frame(-1, 199, 0, 11, 8, 0.4F))
            .add(frame(-1, 199, 1, 11, 8, 0.4F))
            .add(shake(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F))
            .add(pulse(16, 1))
            .end()
            .end()
            .end()
            .begin()
            .add(pulse(16, 0))
            .pause(0.6F)
            .end()
            .begin()
            .end();
    this.root.attachTo(Scene.root);
    Scene.show(this.root);
    finish();
    return this;
  }
}
