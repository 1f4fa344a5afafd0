package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Overshoots by the given scale as it ends.
 */
public final class BackOutEase extends Easing {
    public final Interpolation curve;

    public BackOutEase(float scale) {
        curve = new Interpolation.SwingOut(scale);
    }

    @Override
    public final float ease(float t) {
        return curve.apply(t);
    }
}
