/*
 * load parses the file into Properties and hands them to apply. apply visits each public field,
 * looks up the property of the same name, converts its trimmed text with the converter registered
 * for the field's type, and assigns it by reflection. String fields have no converter and take the
 * text as written, untrimmed.
 */
package app.ui;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Properties;

/**
 * Sets the public fields of a settings object from a properties file, each through the converter
 * of its type. Fields marked Hidden are left out; with no file, the defaults stand.
 */
public final class SettingsLoader {
   public static final HashMap<Class, Converter> converters = new HashMap<>();

   static {
      converters.put(boolean.class, BooleanConverter.INSTANCE);
      converters.put(short.class, ShortConverter.INSTANCE);
      // Integer.decode also takes hex and octal prefixes, so "0x10" sets 16.
      converters.put(int.class, (value, field, min, max) -> Integer.decode(value));
      converters.put(long.class, LongParser.INSTANCE);
      converters.put(float.class, FloatParser.INSTANCE);
      converters.put(File.class, FileFactory.INSTANCE);
      converters.put(Class.class, ClassResolver.INSTANCE);
   }

   private SettingsLoader() {
   }

   public static void load(Object settings, File file) throws IOException {
      if (!file.isFile()) {
         return;
      }
      Properties values = new Properties();
      try (Reader in = new FileReader(file)) {
         values.load(in);
      }
      apply(settings, values);
   }

   public static void apply(Object settings, Properties values) {
      for (Field field : settings.getClass().getFields()) {
         String value = values.getProperty(field.getName());
         // A field with no matching property keeps its current value; static fields are skipped
         // even though getFields lists them.
         if (value == null || Modifier.isStatic(field.getModifiers()) || field.isAnnotationPresent(Hidden.class)) {
            continue;
         }
         Converter converter = converters.get(field.getType());
         // A matching property on a field of an unregistered type stops the load, and fields set
         // before it keep their new values.
         if (converter == null && field.getType() != String.class) {
            throw new GameException("No converter for setting " + field.getName());
         }
         try {
            field.set(settings, converter == null ? value : converter.parse(value.trim(), field, "", ""));
         } catch (IllegalAccessException e) {
            throw new GameException(e);
         }
      }
   }
}
