package app.ui;

public final class PulseAnimation extends Stage2 {
    public PulseAnimation(final Player player) {
        super(player);
    }

    /**
     * Toggles 14 and 16 are set at the start and cleared at the end. The channel 4 tweens ramp 0
     * to 0.9375 and back at 0.05 while the slots swap. The sequence is registered before start.
     */
    @Override
    public final Stage2 build() {
        (this.sequence = Menu.chain(ColorBlend.crossfade(GraphFactory.combine(ActionBuilder.begin().push().add(this.fade(0, 0.6f)).pop().push().add(this.toggle(14, 1)).add(this.toggle(16, 1)), this.tween(4, 0, 0.0f, 0.9375f, 0.05f)).with(this.flag(31)).with(this.slot(2, true)).pop().push().add(this.tween(4, 0, 0.9375f, 0.0f, 0.05f)).with(this.slot(1, false)).with(this.slot(0, false)), this.sound((byte)2, (short)1505, 1, 14, 0.0f, 0.8984375f, defaultCurve), 1.0f), this.tween(4, 0, 0.0f, 0.9375f, 0.05f)).add(this.tween(4, 0, 0.9375f, 0.0f, 0.05f)).with(this.slot(1, true)).with(this.slot(0, true)).with(this.slot(2, false)).add(this.toggle(14, 0)).weight(0.6f).add(this.toggle(16, 0)).pop().push().pop()).attach(Scene.main);
        Scene.register(this.sequence);
        this.start();
        return this;
    }
}
