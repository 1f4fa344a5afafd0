package app.ui;

public final class StringJoin {
   private StringJoin() {
   }

   /**
    * The builder's text with the number and then the suffix appended.
    */
   public static String concat(StringBuilder builder, int value, String suffix) {
      return builder.append(value).append(suffix).toString();
   }
}
