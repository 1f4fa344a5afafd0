package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Pulls back by the given scale before it starts.
 */
public final class BackInEase extends Easing {
    public final Interpolation curve;

    public BackInEase(float scale) {
        curve = new Interpolation.SwingIn(scale);
    }

    @Override
    public final float ease(float t) {
        return curve.apply(t);
    }
}
