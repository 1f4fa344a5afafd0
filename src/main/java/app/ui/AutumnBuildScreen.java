/*
 * Builds an animated stage from one combined action graph. A scaled action tree of keyframes and a
 * delay is crossfaded with a rotation at 0.4, scaled again, and combined through GraphFactory with
 * a branch of frame, pulse, shake and pause actions. The result is attached under Scene.root and
 * shown, and build returns the same stage.
 */
package app.ui;

public final class AutumnBuildScreen extends Stage2 {

  public AutumnBuildScreen (Player player) {
    super(player);
  }

  @Override
  public final Stage2 build () {
    (root = GraphFactory.combine(ColorBlend.crossfade(
      ScaledBuilders.createScaled(0.6F)
      .add(keyframe((byte) 2, (short) 1480, 1, 14, 0.0F, 0.859375F, EASING))
      .add(keyframe((byte) 2, (short) 1407, 2, 14, 0.0F, 0.78125F, EASING))
      .add(keyframe((byte) 2, (short) 1376, 1, 14, 1500.0F, 0.0F, EASING))
      .add(keyframe((byte) 2, (short) 1376, 2, 14, 1500.0F, 0.0F, EASING))
      .add(keyframe((byte) 2, (short) 1420, 1, 16, 833.3333F, 0.9375F, EASING))
      .add(keyframe((byte) 2, (short) 1420, 1, 16, 916.6667F, 0.9375F, EASING))
      .add(keyframe((byte) 2, (short) 1420, 1, 16, 1000.0F, 0.9375F, EASING))
      .add(keyframe((byte) 2, (short) 1420, 1, 16, 1083.3334F, 0.9375F, EASING))
      .add(delay(355)),
      rotate(355, 1, 9, 11, 0.5F, 0.0F),
      0.4F)
      .add(fade(1, 0.4F))
      .end()
      .end()
      .reverse()
      .scale(0.72F)
    .begin()
      .add(frame(-1, 355, 0, 11, 8, 0.5F))
      .add(pulse(16, 1)), shake(16, 2, 1, 0.016F, 0.064F, -0.19995117F, 0.19995117F))
      .add(pause(0.4F))
      .add(pulse(16, 0))
    .end()
    .begin()
    .end()
    )
    .attachTo(Scene.root);

    // The graph is attached under Scene.root before it is shown, and finish() runs before build
    // returns this.
    Scene.show(root);
    finish();
    return this;
  }
}
