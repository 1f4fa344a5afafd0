package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Overshoots and wobbles the given number of times as it ends.
 */
public final class WobbleOutEase extends Easing {
    public final Interpolation curve;

    public WobbleOutEase(float value, float power, int bounces, float scale) {
        curve = new Interpolation.ElasticOut(value, power, bounces, scale);
    }

    @Override
    public final float ease(float t) {
        return curve.apply(t);
    }
}
