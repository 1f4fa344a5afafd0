package app.ui;

/**
 * Jumps to the end at once.
 */
public final class ConstantEase extends Easing {
    @Override
    public final float ease(float t) {
        return 1;
    }
}
