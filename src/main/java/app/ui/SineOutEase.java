/*
 * Delegates to libGDX Interpolation.sineOut, so t of 0 gives 0 and t of 1 gives 1.
 */
package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Quarter sine wave, slow end.
 */
public final class SineOutEase extends Easing {
    public static final Interpolation CURVE = Interpolation.sineOut;

    @Override
    public final float ease(float t) {
        return CURVE.apply(t);
    }
}
