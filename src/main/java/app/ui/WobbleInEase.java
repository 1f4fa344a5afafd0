package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Wobbles the given number of times before it starts.
 */
public final class WobbleInEase extends InterpolationEase {
    public WobbleInEase(float value, float power, int bounces, float scale) {
        super(new Interpolation.ElasticIn(value, power, bounces, scale));
    }
}
