/*
 * Parses a text value to a Float clamped to optional min and max strings, and wraps any parse
 * failure in a GameException; INSTANCE is a shared ready-made converter.
 */
package app.ui;

import java.lang.reflect.Field;

public final class FloatParser implements Converter {
	public static final FloatParser INSTANCE = new FloatParser();

	@Override
	public final Object parse(final String value, final Field field, String min,
			String max) {
		final float res;
		try {
			res = Float.parseFloat(value);
			float min2 = res;
			// An empty bound string means no limit on that side; e.g. value 5, min 0, max 3 gives
			// max(0, 5) = 5, then min(3, 5) = 3.
			if (!min.isEmpty()) { min2 = Math.max(Float.parseFloat(min), res); }
			if (!max.isEmpty()) { min2 = Math.min(Float.parseFloat(max), min2); }
			return min2;
		} catch (Exception e) {
			throw new GameException(e);
		}
	}
}
