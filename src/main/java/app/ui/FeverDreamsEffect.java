package app.ui;

public final class FeverDreamsEffect extends Stage2 {

    public FeverDreamsEffect(final Player ts) {
        super(ts);
    }

    @Override
    public final Stage2 build() {
        (this.action = ActionBuilder.create().open()
                .add(tintStep(14, 0.75f, 0.0f, 0.75f, Palette.color(31)))
                .with(namedStep("fever_dreams_proc")).close().pause(0.8f)
                .add(tintStep(14, 0.75f, 0.75f, 0.0f, Palette.color(31)))).attachTo(Scene.root);

        Scene.play(this.action);

        this.start();

        return this;
    }

    @Override
    public final boolean isCancelable(final boolean b) {
        return false;
    }
}
