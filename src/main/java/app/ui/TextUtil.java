package app.ui;

public abstract class TextUtil {
    /**
     * Returns the builder so more can be appended. ("a", 3, "b") gives "a3b".
     */
    public static StringBuilder concat(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
