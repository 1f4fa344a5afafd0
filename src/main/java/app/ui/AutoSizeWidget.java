package app.ui;

/**
 * A widget that works out its own height.
 */
public abstract class AutoSizeWidget extends Widget2 {
    public abstract float getAutoHeight();
}
