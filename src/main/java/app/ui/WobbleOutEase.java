package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Overshoots and wobbles the given number of times as it ends.
 */
public final class WobbleOutEase extends InterpolationEase {
    public WobbleOutEase(float value, float power, int bounces, float scale) {
        super(new Interpolation.ElasticOut(value, power, bounces, scale));
    }
}
