package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Exponential spring of the given base and power, slow end.
 */
public final class SpringOutEase extends Easing {
    public final Interpolation curve;

    public SpringOutEase(float value, float power) {
        curve = new Interpolation.ExpOut(value, power);
    }

    @Override
    public final float ease(float t) {
        return curve.apply(t);
    }
}
