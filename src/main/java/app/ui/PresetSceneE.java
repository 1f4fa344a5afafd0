package app.ui;

/**
 * Frames of mark 351 are shown, and the effects come in pairs. The pulse rises from 0 to 0.8125
 * and later falls back. Icon 14 goes from 3 to 4. Flash 16, set to 1, is reset to 0.
 */
public final class PresetSceneE extends Stage2 {
    public PresetSceneE(Player target) {
        super(target);
    }

    /**
     * Assigns layout, attaches it to Scene.defaultParent and shows it, then calls finish.
     */
    @Override
    public final Stage2 build() {
        (layout = Menu.wrap(
                TweenUtil.chain(
                        GraphFactory.graph(
                                ActionBuilder.create()
                                        .begin()
                                        .speed(0.6F),
                                pulse(4, 0, 0.0F, 0.8125F, 0.025F)
                        )
                                .add(keyframe((byte) 2, (short) 1445, 1, 14, 0.0F, 0.9375F, EASE))
                                .add(keyframe((byte) 2, (short) 1376, 1, 14, 833.3333F, 0.0F, EASE))
                                .add(move(1, 1, 480.0F, 320.0F))
                                .reverse()
                                .speed(0.6F)
                                .begin()
                                .speed(0.6F)
                                .end()
                                .end()
                                .reverse()
                                .speed(1.2F)
                                .begin()
                                .add(keyframe((byte) 2, (short) 1420, 2, 16, 250.0F, 0.9375F, EASE))
                                .add(keyframe((byte) 2, (short) 1420, 2, 16, 316.66666F, 0.9375F, EASE))
                                .add(icon(14, 3))
                                .then(mark(351)),
                        frame(-1, 351, 0, 11, 8, 0.4F),
                        1.4F
                )
                        .add(frame(-1, 351, 1, 11, 8, 0.4F))
                        .add(flash(16, 1)),
                wave(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)
        )
                .add(flash(16, 0))
                .add(icon(14, 4))
                .add(pulse(4, 0, 0.8125F, 0.0F, 0.025F))
                .speed(0.6F)
                .end()
                .begin()
                .end()).addTo(Scene.defaultParent);
        Scene.show(layout);
        finish();
        return this;
    }
}
