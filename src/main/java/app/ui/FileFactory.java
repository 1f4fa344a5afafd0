/*
 * Converter that turns the given string into a File for that path and ignores the field, pass and
 * option arguments. One shared instance is exposed as INSTANCE.
 */
package app.ui;

import java.io.File;
import java.lang.reflect.Field;

public final class FileFactory
        implements Converter {
    public static final FileFactory INSTANCE = new FileFactory();

    @Override
    public final Object parse(String path, Field field, String pass, String option) {
        return new File(path);
    }
}
