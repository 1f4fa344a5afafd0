package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Exponential spring of the given base and power, slow start.
 */
public final class SpringInEase extends Easing {
    public final Interpolation curve;

    public SpringInEase(float value, float power) {
        curve = new Interpolation.ExpIn(value, power);
    }

    @Override
    public final float ease(float t) {
        return curve.apply(t);
    }
}
