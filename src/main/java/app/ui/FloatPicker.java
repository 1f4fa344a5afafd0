/*
 * Gives a widget's height for layout: auto-sizing widgets report their computed height, other
 * widgets their height field, and null gives 0.
 */
package app.ui;

public final class FloatPicker extends StyleSet {
    @Override
    public final float measure(final Widget2 widget) {
        if (widget instanceof AutoSizeWidget) {
            return ((AutoSizeWidget) widget).getAutoHeight();
        } else {
            return widget == null ? 0.0F : widget.height;
        }
    }
}
