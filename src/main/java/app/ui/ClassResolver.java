/*
 * Converter that turns a text value into the Class it names, using ClassResolver's own class
 * loader. It is shared through INSTANCE.
 */
package app.ui;

import java.lang.reflect.Field;

public final class ClassResolver implements Converter {

    public static final ClassResolver INSTANCE = new ClassResolver();

    @Override
    public Object parse(final String text, final Field field, final String typeName, final String tag) {
        try {
            // Passing false means the class is found but its static initializers do not run during
            // this lookup.
            return Class.forName(text, false, ClassResolver.class.getClassLoader());
        } catch (final ClassNotFoundException e) {
            // A missing class becomes a GameException that quotes the requested name.
            throw new GameException(
                    String.join("", "Cannot find class with name '", text, "'" )
            );
        }
    }
}
