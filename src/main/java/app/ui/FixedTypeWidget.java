/*
 * Widget that always reports the FIXED kind and passes host, style, x and string to the base
 * constructor.
 */
package app.ui;

public final class FixedTypeWidget extends WidgetBase {

  public FixedTypeWidget(
      final int typeMask,
      final Host widgetCapabilities,
      final int style,
      final int x,
      final String s,
      final boolean outer) {
    super(widgetCapabilities, style, x, s);
  }

  @Override
  public final WidgetKind getKind() {
    return WidgetKind.FIXED;
  }
}
