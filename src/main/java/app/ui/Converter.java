package app.ui;

import java.lang.reflect.Field;

/**
 * Turns a setting's text into the value of a field; min and max bound it where they are not empty.
 */
public interface Converter {
   Object parse(String value, Field field, String min, String max);
}
