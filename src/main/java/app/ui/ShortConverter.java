/*
 * Parses a field's string value into a short and clamps it to optional string bounds. Any parse
 * failure is wrapped in a GameException.
 */
package app.ui;

import java.lang.reflect.Field;

public final class ShortConverter implements Converter {
    /** The singleton instance */
    public static final ShortConverter INSTANCE = new ShortConverter();

    @Override
    public final Object parse(String value, Field field, String min, String max) {
        try {
            // Short.decode also accepts "0x", "#" and leading-zero octal forms, so "0x10" parses
            // as 16.
            short v = Short.decode(value);
            // An empty bound skips clamping on that side. For example, value "500" with max "100"
            // returns 100.
            if (!min.isEmpty()) {
                v = (short) Math.max(Short.decode(min), v);
            }
            if (!max.isEmpty()) {
                v = (short) Math.min(Short.decode(max), v);
            }
            return v;
        } catch (Exception ex) {
            // This also catches a NumberFormatException from the bounds, so a bad min or max fails
            // the same way as a bad value.
            throw new GameException(ex);
        }
    }
}
