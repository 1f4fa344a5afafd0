/*
 * Stage whose build makes a shorter graph: a fade combined with a keyframe, then a delay and frame
 * 0, crossfaded at 0.08 with frame 1, followed by pulse(16, 1), a shake, a second combined
 * keyframe, a pause and pulse(16, 0), closed by an empty group. The graph becomes the stage root,
 * is attached and shown, and the stage is finished.
 */
package app.ui;

public final class SceneBuilderTwo2 extends Stage2 {

  public SceneBuilderTwo2(final Player Sound) {
    super(Sound);
  }

  @Override
  public Stage2 build() {
    ActionBuilder root =
        GraphFactory.combine(
            ColorBlend.crossfade(
                GraphFactory.combine(
                    ActionBuilder.create().begin().add(fade(1, 0.4f)),
                    keyframe((byte) 2, (short) 1438, 2, 16, 200.0f, 0.9765625f, EASING))
                    .add(delay(178))
                    .add(frame(-1, 178, 0, 11, 8, 0.5f)),
                frame(-1, 178, 1, 11, 8, 0.625f),
                0.08f)
                .add(pulse(16, 1))
                .add(shake(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f)),
            keyframe((byte) 2, (short) 1420, 1, 16, 0.0f, 0.859375f, EASING))
            .add(pause(0.4f))
            .add(pulse(16, 0))
            .end()
            .begin()
            .end();

    this.root = root;
    root.attachTo(Scene.root);
    Scene.show(this.root);
    finish();

    return this;
  }
}
