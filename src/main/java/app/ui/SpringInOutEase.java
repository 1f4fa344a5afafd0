package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Exponential spring of the given base and power, slow at both ends.
 */
public final class SpringInOutEase extends InterpolationEase {
    public SpringInOutEase(float value, float power) {
        super(new Interpolation.Exp(value, power));
    }
}
