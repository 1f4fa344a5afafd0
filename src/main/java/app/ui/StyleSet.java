package app.ui;

/**
 * A size that a style gives a widget.
 */
public abstract class StyleSet {
    public abstract float measure(Widget2 widget);
}
