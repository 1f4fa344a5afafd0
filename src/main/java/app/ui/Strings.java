package app.ui;

import java.io.File;

/**
 * The client's texts, by id, from the data folder's strings.properties. A text names its
 * arguments {0}, {1} and so on. A text that is not there shows as its id, "#7900", with any
 * arguments after it.
 */
public final class Strings {
   public static final TextTable table = TextTable.load(new File(Config3.settings.dataFolder, "strings.properties"));

   private Strings() {
   }

   public static String get(int id) {
      String text = table.get(id);
      return text != null ? text : "#" + id;
   }

   public static String format(int id, String... args) {
      String text = table.get(id);
      StringBuilder out = new StringBuilder(text != null ? text : "#" + id);
      for (int i = 0; i < args.length; ++i) {
         if (text == null) {
            out.append(' ').append(args[i]);
            continue;
         }
         String name = "{" + i + "}";
         String value = String.valueOf(args[i]);
         for (int at = out.indexOf(name); at >= 0; at = out.indexOf(name, at + value.length())) {
            out.replace(at, at + name.length(), value);
         }
      }
      return out.toString();
   }

   /**
    * A battle text: text id formatted with the arguments. The kind, the phase and the style say
    * where and how the battle shows it.
    */
   public static String format(byte kind, ActionPhase phase, int style, int id, String... args) {
      return format(id, args);
   }

   /**
    * A battle text whose arguments each have their own style.
    */
   public static String format(int id, byte[] styles, String... args) {
      return format(id, args);
   }

   /**
    * A battle text with no arguments.
    */
   public static String message(ActionPhase phase, int style, int id) {
      return get(id);
   }
}
