/*
 * Eases progress t through libGDX's exp10 curve, slow at both ends.
 */
package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Exponential, slow at both ends.
 */
public final class ExpoInOutEase extends Easing {
    public static final Interpolation CURVE = Interpolation.exp10;

    @Override
    public final float ease(float t) {
        return CURVE.apply(t);
    }
}
