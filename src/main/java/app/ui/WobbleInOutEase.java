package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Wobbles at both ends.
 */
public final class WobbleInOutEase extends Easing {
    public final Interpolation curve;

    public WobbleInOutEase(float value, float power, int bounces, float scale) {
        curve = new Interpolation.Elastic(value, power, bounces, scale);
    }

    @Override
    public final float ease(float t) {
        return curve.apply(t);
    }
}
