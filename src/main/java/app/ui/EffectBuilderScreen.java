package app.ui;

public final class EffectBuilderScreen extends Layout {

    public EffectBuilderScreen(Player actor) {
        super(actor);
    }

    @Override
    public final Layout build() {
        // Runs move, flag 14 set to 1 with sound, emits, shake and spawn, repeated under a wave
        // for 1.2; then fades out, clears flag 14 and pauses.
        ActionBuilder built = Menu.chain(Effects.repeat(Transitions.wrap(ActionBuilder.create().group().then(move(0, 0.4F)).then(setFlag(14, 1)).with(playSound(3184)),
                fade(4, 0, 0.0F, 0.75F, 0.05F)).then(emit((byte) 2, (short) 1474, 1, 14, 250.0F, 0.8984375F, palette))
                .then(emit((byte) 2, (short) 1509, 2, 14, 666.6667F, 0.78125F, palette)).then(shake(1, 0, 240.0F, 800.0F))
                .then(spawn(-1, 3184, 0, 9, 8, 0.5F)), wave(14, 2, 1, 0.016F, 0.16F, 0.0F, 0.30004883F), 1.2F),
                fade(4, 0, 0.75F, 0.0F, 0.05F)).then(setFlag(14, 0)).then(pause(0.4F)).end().group().end();
        this.sequence = built;
        // The sequence is stored and attached to the stage before Scene.play receives it.
        built.attach(Scene.stage);
        Scene.play(this.sequence);
        this.start();
        return this;
    }
}
