package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Overshoots by the given scale as it ends.
 */
public final class BackOutEase extends InterpolationEase {
    public BackOutEase(float scale) {
        super(new Interpolation.SwingOut(scale));
    }
}
