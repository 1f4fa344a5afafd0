/*
 * Joins two strings into a new one through a StringBuilder.
 */
package app.ui;

public abstract class StringUtils {

    public static String concat(String prefix, String suffix) { return (new StringBuilder(prefix)).append(suffix).toString(); }
}
