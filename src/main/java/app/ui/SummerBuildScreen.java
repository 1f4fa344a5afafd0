/*
 * Builds an animated stage from nested crossfades. The inner one, at 0.6, blends a combined tree
 * of fade, keyframe, shake, delay and frame actions with another frame. The outer one, at 0.08,
 * blends that with a branch of keyframes and frames, and pulse, shake and pause actions follow.
 * The combined graph is attached under Scene.root and shown.
 */
package app.ui;

public final class SummerBuildScreen extends Stage2 {

  public SummerBuildScreen (Player player) {
    super(player);
  }

  @Override
  public final Stage2 build () {
    (root = GraphFactory.combine(ColorBlend.crossfade(ColorBlend.crossfade(
      GraphFactory.combine(
        ActionBuilder.create()
        .begin()
          .add(fade(0, 0.4F))
        .end()
        .begin()
          .add(keyframe((byte) 2, (short) 1452, 1, 14, 0.0F, 0.625F, EASING))
          .add(keyframe((byte) 2, (short) 1415, 2, 14, 0.0F, 0.9921875F, EASING)),
        shake(14, 3, 1, 0.016F, 0.064F, 0.30004883F, -0.30004883F))
        .add(keyframe((byte) 2, (short) 1897, 2, 16, 0.0F, 0.9921875F, EASING))
        .add(delay(576))
        .add(frame(-1, 576, 0, 9, 8, 0.5F)),
        frame(-1, 576, 3, 9, 8, 0.125F),
        0.6F)
        .add(fade(1, 0.4F))
      .end()
      .end()
      .end()
    .begin()
      .add(keyframe((byte) 2, (short) 1511, 2, 16, 0.0F, 0.3125F, EASING))
      .add(keyframe((byte) 2, (short) 1651, 1, 16, 0.0F, 0.9375F, EASING))
      .add(frame(-1, 576, 4, 11, 8, 0.5F))
      .add(frame(-1, 576, 5, 11, 8, 0.5F))
      .add(frame(-1, 576, 1, 11, 8, 0.25F)),
      frame(-1, 576, 2, 11, 8, 0.5F), 0.08F)
      .add(pulse(16, 1)), shake(16, 2, 6, 0.016F, 0.032F, 0.19995117F, 0.0F))
      .add(pause(0.4F)).add(pulse(16, 0))
    .end()
    .begin()
      .end()
      ).attachTo(Scene.root);

    // Attaching comes before showing, and build returns this after finish() so calls can chain.
    Scene.show(root);
    finish();
    return this;
  }
}
