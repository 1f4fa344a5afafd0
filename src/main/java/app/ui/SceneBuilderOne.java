/*
 * Stage whose build assembles one action graph from nested builder chains, stores it as the stage
 * root, attaches it under the scene root, shows it and finishes the stage.
 */
package app.ui;

public final class SceneBuilderOne extends Stage2 {

  public SceneBuilderOne(final Player Sound) {
    super(Sound);
  }

  @Override
  public Stage2 build() {
    // The innermost chain wraps a move in fades, pulses, shakes and keyframes, is combined with a
    // second move, then crossfaded at 0.32 with rotate(390, 4, ...) beside its own rotate(390, 3,
    // ...). Outside that, flags 0 and 1 are cleared and 2 set, frames 0 to 2 play, and after the
    // second shake flags 1 and 0 are set again and 2 cleared. The next group runs pulse 2 from
    // 0.8125 back to 0, the reverse of the earlier 0 to 0.8125 pulse, before a pause and an empty
    // final group.
    ActionBuilder menuBuilder =
        GraphFactory.combine(
            ColorBlend.crossfade(
                GraphFactory.combine(
                    ActionBuilder.create()
                        .begin()
                        .add(fade(0, 0.4f))
                        .add(pulse(14, 1))
                        .add(shake(14, 2, 6, 0.032f, 0.016f, 0.30004883f, 0.0f))
                        .add(keyframe((byte) 2, (short) 1450, 1, 14, 0.0f, 0.859375f, EASING))
                        .add(keyframe((byte) 2, (short) 1376, 1, 14, 833.3333f, 0.0f, EASING))
                        .add(move(1, 0, 0.0f, 800.0f))
                        .add(keyframe((byte) 2, (short) 1407, 2, 14, 666.6667f, 0.9375f, EASING))
                        .add(keyframe((byte) 2, (short) 1376, 2, 14, 1166.6666f, 0.0f, EASING)),
                    move(2, 0, 640.0f, 480.0f))
                    .add(shake(14, 2, 1, 0.016f, 0.064f, 2.0f, 0.0f))
                    .add(fade(1, 0.55f))
                    .add(pulse(2, 0, 0.0f, 0.8125f, 0.05f))
                    .add(delay(390))
                    .add(rotate(390, 3, 9, 11, 0.5f, 192.0f)),
                rotate(390, 4, 9, 11, 0.5f, 192.0f),
                0.32f)
                    .add(delay(1))
                    .add(shake(2, 0, 4, 0.016f))
                    .add(setFlag(2, true))
                    .add(setFlag(0, false))
                    .add(setFlag(1, false))
                    .add(keyframe((byte) 2, (short) 1475, 1, 16, 166.66667f, 0.9375f, EASING))
                    .add(frame(-1, 390, 0, 11, 8, 0.5f))
                    .add(frame(-1, 390, 1, 11, 8, 0.5f))
                    .add(frame(-1, 390, 2, 11, 8, 0.5f))
                    .add(pulse(16, 1)),
                shake(16, 2, 6, 0.032f, 0.016f, 0.30004883f, 0.0f))
                    .add(setFlag(1, true))
                    .add(setFlag(0, true))
                    .add(setFlag(2, false))
                    .end()
                    .begin()
                    .add(pulse(2, 0, 0.8125f, 0.0f, 0.05f))
                    .add(pulse(14, 0))
                    .add(pulse(16, 0))
                    .add(pause(0.4f))
                    .end()
                    .begin()
                    .end();

    // Assigned before attaching and showing so the stage's root is the graph put on screen.
    root = menuBuilder;
    root.attachTo(Scene.root);

    Scene.show(root);
    finish();

    return this;
  }
}
