package app.ui;

import java.io.File;
import java.util.HashMap;
import java.util.Properties;

/**
 * The client's texts by id, read from a properties file of the data folder (id=text, UTF-8).
 */
public final class TextTable {
   public final HashMap<Integer, String> texts = new HashMap<>();

   public static TextTable load(File file) {
      TextTable table = new TextTable();
      Properties values = Labels.load(file);
      for (String id : values.stringPropertyNames()) {
         try {
            table.texts.put(Integer.parseInt(id.trim()), values.getProperty(id));
         } catch (NumberFormatException e) {
            // Only numeric ids name texts.
         }
      }
      return table;
   }

   public final boolean has(int id) {
      return texts.containsKey(id);
   }

   public final String get(int id) {
      return texts.get(id);
   }
}
