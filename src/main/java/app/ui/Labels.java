package app.ui;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The text ids of the common button labels. The ids are the client's data:
 * labels.properties in the data folder gives each as NAME=id; a name it lacks has id -1.
 */
public final class Labels {
   public static final Properties IDS = load(new File(Config3.settings.dataFolder, "labels.properties"));
   public static final int OK = id("OK");
   public static final int CANCEL = id("CANCEL");
   public static final int CONFIRM = id("CONFIRM");

   private Labels() {
   }

   /**
    * The entries of a properties file (UTF-8) in the data folder; none where it is absent or
    * unreadable.
    */
   public static Properties load(File file) {
      Properties ids = new Properties();
      if (file.isFile()) {
         try (Reader in = new FileReader(file, StandardCharsets.UTF_8)) {
            ids.load(in);
         } catch (IOException e) {
            NetShared.log.warn("Cannot read " + file, e);
         }
      }
      return ids;
   }

   public static int id(String name) {
      return id(IDS, name);
   }

   /**
    * The number that the table gives the name, or -1 where it gives none.
    */
   public static int id(Properties table, String name) {
      return Integer.parseInt(table.getProperty(name, "-1").trim());
   }
}
