/*
 * Joins a prefix, a number, a separator and a second number: ("x", 3, "/", 4) gives "x3/4".
 */
package app.ui;

public abstract class TextUtil2 {
    public static String joinPair(final String prefix, final int first, final String separator, final int second) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }
}
