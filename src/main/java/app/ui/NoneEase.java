package app.ui;

/**
 * No curve: progress is passed through as it is.
 */
public final class NoneEase extends Easing {
    @Override
    public final float ease(float t) {
        return t;
    }
}
