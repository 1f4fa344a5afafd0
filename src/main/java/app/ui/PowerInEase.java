package app.ui;

/**
 * Progress to the power: slow start.
 */
public final class PowerInEase extends PowerEasing {
    public PowerInEase(int exponent) {
        super(exponent);
    }

    @Override
    public final float ease(float t) {
        return (float) Math.pow(t, exponent);
    }
}
