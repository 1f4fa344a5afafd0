package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Exponential spring of the given base and power, slow start.
 */
public final class SpringInEase extends InterpolationEase {
    public SpringInEase(float value, float power) {
        super(new Interpolation.ExpIn(value, power));
    }
}
