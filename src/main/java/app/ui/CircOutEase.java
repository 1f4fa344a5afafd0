/*
 * Eases with libGDX's circleOut curve: fast at first, then slowing to rest at the end.
 */
package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Quarter circle, slow end.
 */
public final class CircOutEase extends Easing {
    public static final Interpolation CURVE = Interpolation.circleOut;

    @Override
    public final float ease(float t) {
        return CURVE.apply(t);
    }
}
