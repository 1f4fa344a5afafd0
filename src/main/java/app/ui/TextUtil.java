/*
 * Static helpers for building text in steps. Some start a StringBuilder from text, appendLocalized
 * adds text looked up by id, and appendValue and finish end a chain by returning the full String.
 */
package app.ui;

public abstract class TextUtil {
    /**
     * Returns the builder rather than a String so more text can be added; ("Level ", 5, "/") holds
     * "Level 5/".
     */
    public static StringBuilder concat(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /**
     * ("Could not find ", 7) gives "Could not find 7".
     */
    public static String concat(String prefix, int value) {
        return prefix + value;
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builderOf(String text, String suffix) {
        return new StringBuilder(text).append(suffix);
    }

    /**
     * Appends the client's text with that id, then suffix, and returns the builder.
     */
    public static StringBuilder appendLocalized(int id, StringBuilder builder, String suffix) {
        return builder.append(Strings.get(id)).append(suffix);
    }

    /**
     * Example: a builder holding "x" with 3 and "!" returns "x3!"; the builder keeps that text
     * too.
     */
    public static String appendValue(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String finish(StringBuilder builder, String text, String suffix) {
        return builder.append(text).append(suffix).toString();
    }
}
