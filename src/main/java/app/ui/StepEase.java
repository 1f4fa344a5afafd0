package app.ui;

/**
 * Holds the start until progress reaches 1.
 */
public final class StepEase extends Easing {
    @Override
    public final float ease(float t) {
        return t < 1 ? 0 : 1;
    }
}
