/*
 * Builds an animated stage by crossfading, at 0.4, an action tree of a fade, keyframes, a delay
 * and frames with a further frame. That tree is combined with pulse, shake and pause actions
 * through GraphFactory, attached under Scene.root and shown.
 */
package app.ui;

public final class SpringBuildScreen extends Stage2 {

  public SpringBuildScreen (Player player) {
    super(player);
  }

  @Override
  public final Stage2 build () {
    (root = GraphFactory.combine(ColorBlend.crossfade(
      ActionBuilder.create()
        .begin()
          .add(fade(1, 0.4F))
        .end()
      .begin()
        .add(keyframe((byte) 2, (short) 1535, 1, 16, 0.0F, 0.859375F, EASING))
        .add(keyframe((byte) 2, (short) 1415, 2, 16, 333.33334F, 0.9375F, EASING))
        .add(keyframe((byte) 2, (short) 1420, 1, 16, 500.0F, 0.859375F, EASING))
        .add(delay(564))
        .add(frame(-1, 564, 0, 11, 8, 0.5F))
        .add(frame(-1, 564, 1, 11, 8, 0.5F)),
      frame(-1, 564, 2, 11, 8, 0.5F), 0.4F)
        .add(pulse(16, 1)),
      shake(16, 2, 1, 0.016F, 0.048F, -0.19995117F, 0.19995117F))
      .add(pulse(16, 0))
      .add(pause(0.4F))
      .end()
    .begin()
      .end()).attachTo(Scene.root);

    // The graph is shown only after it is attached, and finish() runs before build returns this.
    Scene.show(root);
    finish();
    return this;
  }
}
