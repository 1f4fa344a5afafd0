/*
 * Eases progress t through libGDX's exp10In curve, which stays near zero early.
 */
package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Exponential, slow start.
 */
public final class ExpoInEase extends Easing {
    public static final Interpolation CURVE = Interpolation.exp10In;

    @Override
    public final float ease(float t) {
        return CURVE.apply(t);
    }
}
