package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Exponential spring of the given base and power, slow end.
 */
public final class SpringOutEase extends InterpolationEase {
    public SpringOutEase(float value, float power) {
        super(new Interpolation.ExpOut(value, power));
    }
}
