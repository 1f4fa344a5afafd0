package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Smootherstep: slower still at both ends.
 */
public final class SmootherStepEase extends Easing {
    public static final Interpolation CURVE = Interpolation.smoother;

    @Override
    public final float ease(float t) {
        return CURVE.apply(t);
    }
}
