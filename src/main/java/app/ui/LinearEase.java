/*
 * Maps animation progress t to itself through libGDX's linear interpolation.
 */
package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Progress unchanged.
 */
public final class LinearEase extends Easing {
    public static final Interpolation CURVE = Interpolation.linear;

    @Override
    public final float ease(float t) {
        return CURVE.apply(t);
    }
}
