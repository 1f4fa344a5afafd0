package app.ui;

/**
 * Cutscene stage. build() assembles a fixed action graph, attaches it to the shared stage and
 * starts it.
 */
public final class SceneBuilderOne extends Stage2 {

  public SceneBuilderOne(final Player Sound) {
    super(Sound);
  }

  @Override
  public Stage2 build() {
    // Groups run in order. The first plays the main sequence. The second pans back, hides actors
    // 14 and 16 and fades out. The last group is empty. Flags 0 and 1 are cleared and flag 2 is
    // set mid-sequence, then all three are restored at the end of the first group.
    ActionBuilder menuBuilder =
        Menu.join(
            ColorBlend.crossfade(
                GraphFactory.combine(
                    ActionBuilder.create()
                        .beginGroup()
                        .add(fade(0, 0.4f))
                        .add(setActorVisible(14, 1))
                        .add(animateActor(14, 2, 6, 0.032f, 0.016f, 0.30004883f, 0.0f))
                        .add(playSound((byte) 2, (short) 1450, 1, 14, 0.0f, 0.859375f, soundContext))
                        .add(playSound((byte) 2, (short) 1376, 1, 14, 833.3333f, 0.0f, soundContext))
                        .add(moveCamera(1, 0, 0.0f, 800.0f))
                        .add(playSound((byte) 2, (short) 1407, 2, 14, 666.6667f, 0.9375f, soundContext))
                        .add(playSound((byte) 2, (short) 1376, 2, 14, 1166.6666f, 0.0f, soundContext)),
                    moveCamera(2, 0, 640.0f, 480.0f))
                    .add(animateActor(14, 2, 1, 0.016f, 0.064f, 2.0f, 0.0f))
                    .add(fade(1, 0.55f))
                    .add(pan(2, 0, 0.0f, 0.8125f, 0.05f))
                    .addEvent(preloadSprite(390))
                    .add(spawnSprite(390, 3, 9, 11, 0.5f, 192.0f)),
                spawnSprite(390, 4, 9, 11, 0.5f, 192.0f),
                0.32f)
                    .addEvent(delay(1))
                    .add(shake(2, 0, 4, 0.016f))
                    .addEvent(setFlag(2, true))
                    .addEvent(setFlag(0, false))
                    .addEvent(setFlag(1, false))
                    .add(playSound((byte) 2, (short) 1475, 1, 16, 166.66667f, 0.9375f, soundContext))
                    .add(showSprite(-1, 390, 0, 11, 8, 0.5f))
                    .add(showSprite(-1, 390, 1, 11, 8, 0.5f))
                    .add(showSprite(-1, 390, 2, 11, 8, 0.5f))
                    .add(setActorVisible(16, 1)),
                animateActor(16, 2, 6, 0.032f, 0.016f, 0.30004883f, 0.0f))
                    .addEvent(setFlag(1, true))
                    .addEvent(setFlag(0, true))
                    .addEvent(setFlag(2, false))
                    .endGroup()
                    .beginGroup()
                    .add(pan(2, 0, 0.8125f, 0.0f, 0.05f))
                    .add(setActorVisible(14, 0))
                    .add(setActorVisible(16, 0))
                    .add(fadeOut(0.4f))
                    .endGroup()
                    .beginGroup()
                    .endGroup();

    // root is set before it is attached and registered, and start() is called only after both.
    // build() returns this so calls can be chained.
    root = menuBuilder;
    root.addTo(Scene.stage);

    Scene.register(root);
    start();

    return this;
  }
}
