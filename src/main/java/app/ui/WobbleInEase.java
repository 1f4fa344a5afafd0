package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Wobbles the given number of times before it starts.
 */
public final class WobbleInEase extends Easing {
    public final Interpolation curve;

    public WobbleInEase(float value, float power, int bounces, float scale) {
        curve = new Interpolation.ElasticIn(value, power, bounces, scale);
    }

    @Override
    public final float ease(float t) {
        return curve.apply(t);
    }
}
