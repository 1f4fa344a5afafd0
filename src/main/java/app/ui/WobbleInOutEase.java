/*
 * Hands its four parameters unchanged to libGDX's Interpolation.Elastic, which InterpolationEase
 * wraps.
 */
package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Wobbles at both ends.
 */
public final class WobbleInOutEase extends InterpolationEase {
    public WobbleInOutEase(float value, float power, int bounces, float scale) {
        super(new Interpolation.Elastic(value, power, bounces, scale));
    }
}
