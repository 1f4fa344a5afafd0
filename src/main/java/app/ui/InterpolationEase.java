/*
 * Eases a value by handing t straight to a libGDX Interpolation curve.
 */
package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * A curve that libGDX's Interpolation draws.
 */
public abstract class InterpolationEase extends Easing {
    public final Interpolation curve;

    public InterpolationEase(Interpolation curve) {
        this.curve = curve;
    }

    @Override
    public final float ease(float t) {
        // The output range is whatever that curve returns.
        return curve.apply(t);
    }
}
