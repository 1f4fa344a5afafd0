package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Pulls back at the start and overshoots at the end.
 */
public final class BackInOutEase extends Easing {
    public final Interpolation curve;

    public BackInOutEase(float scale) {
        curve = new Interpolation.Swing(scale);
    }

    @Override
    public final float ease(float t) {
        return curve.apply(t);
    }
}
