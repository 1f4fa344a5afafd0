/*
 * Eases with libGDX's circleIn curve: slow at first, then speeding up toward the end.
 */
package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Quarter circle, slow start.
 */
public final class CircInEase extends Easing {
    public static final Interpolation CURVE = Interpolation.circleIn;

    @Override
    public final float ease(float t) {
        return CURVE.apply(t);
    }
}
