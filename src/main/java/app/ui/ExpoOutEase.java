/*
 * Eases progress t through libGDX's exp10Out curve, nearly done early.
 */
package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Exponential, slow end.
 */
public final class ExpoOutEase extends Easing {
    public static final Interpolation CURVE = Interpolation.exp10Out;

    @Override
    public final float ease(float t) {
        return CURVE.apply(t);
    }
}
