package app.ui;

/**
 * The bounces at the end, as the bounce curve has them.
 */
public final class BounceOutEase extends BounceEase {
    public BounceOutEase(int bounces) {
        super(bounces);
    }
}
