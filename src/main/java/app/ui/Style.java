package app.ui;

import com.badlogic.gdx.graphics.Color;

/**
 * What a style name gives a widget: the padding around its content and its background colour, if
 * it has one.
 */
public final class Style {
   public static final Style NONE = new Style(0, null);
   public final int padding;
   public final Color background;

   public Style(int padding, Color background) {
      this.padding = padding;
      this.background = background;
   }
}
