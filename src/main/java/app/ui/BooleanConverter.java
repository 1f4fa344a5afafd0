/*
 * Parses a config string into a Boolean: "true"/"false" in any letter case, or "1"/"0". Any other
 * text throws a GameException that quotes the value.
 */
package app.ui;

import java.lang.reflect.Field;

public final class BooleanConverter implements Converter
{
	public static final BooleanConverter INSTANCE = new BooleanConverter();

	@Override
	public Object parse(String val, Field field, String prefix, String suffix)
	{
		Boolean value;
		// The digit forms are matched exactly, so " 1" with a space is rejected.
		if ("true".equalsIgnoreCase(val) || "1".equals(val))
			value = Boolean.TRUE;
		else if ("false".equalsIgnoreCase(val) || "0".equals(val))
			value = Boolean.FALSE;
		else throw new GameException(StringHelper.concat("Invalid boolean string: ", val));
		return value;
	}
}
