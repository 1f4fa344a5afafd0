/*
 * Non-selectable field with the "tabbutton" style. Its preferred size is its current width and
 * height, and its content layout does nothing.
 */
package app.ui;

public final class TabButton extends DateField {

   public TabButton(Theme theme) {
      super(theme);
      setSelectable(false);
      Align align = Align.LEFT;
   }

   @Override
   public final String getStyleName() {
      return "tabbutton";
   }

   @Override
   public final void bind(TreeContext context) {
      super.bind(context);
      Align align = Align.LEFT;
   }

   @Override
   public final int getPreferredWidth() {
      return getWidth();
   }

   @Override
   public final int getPreferredHeight() {
      return getHeight();
   }

   @Override
   public final void layoutContent() {
   }
}
