/*
 * A style value whose measure ignores the widget and returns the fixed number it was built with.
 */
package app.ui;

public final class ConstantFloatValue extends StyleSet {
   public final float value;

   public ConstantFloatValue(float value) {
      this.value = value;
   }

   @Override
   public final float measure(Widget2 widget) {
      return this.value;
   }

   @Override
   public final String toString() {
      return Float.toString(this.value);
   }
}
