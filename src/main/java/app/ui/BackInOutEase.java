package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Pulls back at the start and overshoots at the end.
 */
public final class BackInOutEase extends InterpolationEase {
    public BackInOutEase(float scale) {
        super(new Interpolation.Swing(scale));
    }
}
