package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Exponential spring of the given base and power, slow at both ends.
 */
public final class SpringInOutEase extends Easing {
    public final Interpolation curve;

    public SpringInOutEase(float value, float power) {
        curve = new Interpolation.Exp(value, power);
    }

    @Override
    public final float ease(float t) {
        return curve.apply(t);
    }
}
