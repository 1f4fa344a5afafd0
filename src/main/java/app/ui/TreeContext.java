package app.ui;

/**
 * The attributes that a widget's style gives it, read from the theme by name.
 */
public final class TreeContext {
   public final String style;

   public TreeContext(String style) {
      this.style = style;
   }

   public final int getInt(int fallback, String name) {
      String value = Theme.attribute(style, name);
      return value == null ? fallback : Integer.parseInt(value.trim());
   }

   /**
    * The attribute as a constant of the enum, matched by name; the fallback where it is absent or
    * names no constant.
    */
   public final <E extends Enum<E>> E getEnum(String name, boolean ignoreCase, Class<E> type, E fallback) {
      String value = Theme.attribute(style, name);
      if (value != null) {
         for (E constant : type.getEnumConstants()) {
            if (ignoreCase ? constant.name().equalsIgnoreCase(value.trim()) : constant.name().equals(value.trim())) {
               return constant;
            }
         }
      }
      return fallback;
   }
}
