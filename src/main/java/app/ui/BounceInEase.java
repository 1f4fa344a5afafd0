package app.ui;

/**
 * The bounces at the start: the bounce curve run backwards.
 */
public final class BounceInEase extends BounceEase {
    public BounceInEase(int bounces) {
        super(bounces);
    }

    @Override
    public final float ease(float t) {
        return 1 - super.ease(1 - t);
    }
}
