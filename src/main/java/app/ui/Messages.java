package app.ui;

/**
 * Error and log messages made of a text and a number.
 */
public final class Messages {
   private Messages() {
   }

   public static String format(String text, long number) {
      return text + number;
   }
}
