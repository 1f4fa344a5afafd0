/*
 * Delegates to libGDX Interpolation.sineIn, so t of 0 gives 0 and t of 1 gives 1.
 */
package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Quarter sine wave, slow start.
 */
public final class SineInEase extends Easing {
    public static final Interpolation CURVE = Interpolation.sineIn;

    @Override
    public final float ease(float t) {
        return CURVE.apply(t);
    }
}
