package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Pulls back by the given scale before it starts.
 */
public final class BackInEase extends InterpolationEase {
    public BackInEase(float scale) {
        super(new Interpolation.SwingIn(scale));
    }
}
