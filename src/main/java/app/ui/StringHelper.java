package app.ui;

/**
 * Joins two strings with +, so a null argument appears as the text "null".
 */
public abstract class StringHelper {
    public static String concat(String str1, String str2) {
        return str1 + str2;
    }
}
