package app.ui;

/**
 * A curve built on progress raised to a power.
 */
public abstract class PowerEasing extends Easing {
    public final int exponent;

    public PowerEasing(int exponent) {
        this.exponent = exponent;
    }
}
