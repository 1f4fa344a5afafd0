// Stands in for the class-load hook that the obfuscation tool adds to the classes it processes; the
// tree's classes carry nothing for it to prepare, so it records the class and does no more.
package app.ui;

import java.util.HashSet;

public final class Z20 {
    public static final HashSet<Class<?>> loaded = new HashSet<>();

    private Z20() {
    }

    public static void ao0(Class<?> loadedClass) {
        loaded.add(loadedClass);
    }
}
