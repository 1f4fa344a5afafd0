package app.ui;

/**
 * A stage layout whose whole action graph is built in one chained expression. The result is
 * wrapped by Menu twice, around a tween.
 */
public final class StageSetupA extends Layout {
    public StageSetupA(final Player player) {
        super(player);
    }

    /**
     * Attaches the root to the default layer, pushes it, then calls onBuilt, so onBuilt sees the
     * root already live. Each pulse on channels 14 and 16 set to 1 is set back to 0 before the
     * closing wait.
     */
    @Override
    public final Layout build() {
        (this.root = Menu.wrap(TweenUtil.tween(Menu.wrap(ColorBlend.crossfade(ActionBuilder.create().begin().add(delay(0, 0.4F)).add(pulse(14, 1))
                .add(keyframe((byte) 2, (short) 1826, 1, 14, 0.0F, 0.390625F, EASING))
                .add(keyframe((byte) 2, (short) 1826, 2, 14, 250.0F, 0.390625F, EASING))
                .add(keyframe((byte) 2, (short) 1826, 1, 14, 500.0F, 0.390625F, EASING))
                .add(keyframe((byte) 2, (short) 1826, 2, 14, 750.0F, 0.390625F, EASING)).withGrid(gridSize(425))
                .add(sprite(-1, 425, 5, 9, 8, 0.25F)).add(sprite(-1, 425, 6, 9, 8, 0.25F)).add(sprite(-1, 425, 7, 9, 8, 0.25F))
                .add(sprite(-1, 425, 8, 9, 8, 0.25F)), ramp(14, 2, 4, 0.016F, 0.048F, 0.0F, 0.30004883F), 0.2F)
                .add(sprite(-1, 425, 0, 9, 8, 0.25F)).add(sprite(-1, 425, 1, 9, 8, 0.25F)).add(sprite(-1, 425, 2, 9, 8, 0.25F)),
                sprite(-1, 425, 3, 9, 8, 0.25F)).add(delay(1, 0.4F)).loop().speed(0.4F).begin()
                .add(keyframe((byte) 2, (short) 1827, 1, 16, 0.0F, 0.9375F, EASING))
                .add(keyframe((byte) 2, (short) 1827, 1, 16, 300.0F, 0.9375F, EASING))
                .add(keyframe((byte) 2, (short) 1827, 1, 16, 500.0F, 0.9921875F, EASING))
                .add(track(16, 0.5F, 0.0F, 0.75F, Masks.bits(22))), sprite(-1, 425, 4, 11, 8, 0.5F), 0.6F).add(pulse(16, 1))
                .add(track(16, 0.5F, 0.75F, 0.0F, Masks.bits(22))), rampTo(16, 2, 3, 0.032F, 0.016F, 0.0F, 0.30004883F))
                .add(pulse(16, 0)).add(pulse(14, 0)).add(wait(0.4F)).end().begin().end()).attach(Navigator.DEFAULT_LAYER);
        // The navigator gets the same root that was just attached.
        Navigator.push(this.root);
        this.onBuilt();
        return this;
    }
}
