package app.ui;

import com.badlogic.gdx.graphics.Color;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

/**
 * The widgets' styles by name, read from theme.properties among the client's resources:
 * name.padding in pixels and name.background as an RRGGBBAA colour, and any other attribute a kind
 * of widget reads as name.attribute. A name the theme does not know has no padding, no background
 * and no attributes.
 */
public final class Theme {
   public static final HashMap<String, Style> styles = new HashMap<>();
   public static final Properties entries = new Properties();

   static {
      try (InputStream in = Theme.class.getResourceAsStream("/theme.properties")) {
         if (in != null) {
            entries.load(in);
         }
      } catch (IOException e) {
         throw new IllegalStateException(e);
      }
      for (String key : entries.stringPropertyNames()) {
         String name = key.substring(0, key.lastIndexOf('.'));
         if (!styles.containsKey(name)) {
            String padding = entries.getProperty(name + ".padding", "0");
            String background = entries.getProperty(name + ".background");
            styles.put(name, new Style(Integer.parseInt(padding.trim()), background == null ? null : Color.valueOf(background.trim())));
         }
      }
   }

   private Theme() {
   }

   /**
    * The attribute of the style, or null where it has none.
    */
   public static String attribute(String style, String attribute) {
      return entries.getProperty(style + "." + attribute);
   }

   public static Style get(String name) {
      return styles.getOrDefault(name, Style.NONE);
   }
}
