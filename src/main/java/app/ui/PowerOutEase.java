package app.ui;

/**
 * Progress to the power, mirrored: slow end.
 */
public final class PowerOutEase extends PowerEasing {
    public PowerOutEase(int exponent) {
        super(exponent);
    }

    @Override
    public final float ease(float t) {
        return (float) Math.pow(t - 1, exponent) * (exponent % 2 == 0 ? -1 : 1) + 1;
    }
}
