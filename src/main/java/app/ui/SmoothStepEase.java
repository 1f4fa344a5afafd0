/*
 * Each call maps progress t through libGDX's smooth interpolation, so ease(0) is 0 and ease(1) is
 * 1.
 */
package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Smoothstep: slow at both ends.
 */
public final class SmoothStepEase extends Easing {
    public static final Interpolation CURVE = Interpolation.smooth;

    @Override
    public final float ease(float t) {
        return CURVE.apply(t);
    }
}
