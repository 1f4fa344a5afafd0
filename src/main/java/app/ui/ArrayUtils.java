/*
 * Static helpers that linearly scan short, int and Object arrays for a value and join two Object
 * arrays; each scan returns at the first match it finds.
 */
package app.ui;

import java.util.Arrays;

public abstract class ArrayUtils {
	public static boolean shortEquals(short val, short[] values) {
		for(short value : values) {
			if(value == val) {
				return true;
			}
		}
		return false;
	}
	public static boolean intEquals(int val, int[] values) {
		for(int value : values) {
			if(value == val) {
				return true;
			}
		}
		return false;
	}
	public static boolean equals(Object value, Object[] values) {
		if(value == null) {
			for(Object entry : values) {
				if(entry == null) {
					return true;
				}
			}
			return false;
		}
		for(Object entry : values) {
			// Null entries are skipped so that equals is only called on non-null elements; a null
			// value is matched by the loop above instead.
			if(!(entry == null) && entry.equals(value)) {
				return true;
			}
		}
		return false;
	}
	public static Object[] concatArrays(Object[] dest, Object... src) {
		// copyOf pads dest with nulls up to the combined length, e.g. 2 + 3 gives 5 slots, then
		// arraycopy fills slots 2 to 4 from src.
		Object[] combined = Arrays.copyOf(dest, dest.length + src.length);
		System.arraycopy(src, 0, combined, dest.length, src.length);
		return combined;
	}
	public static int indexOf(short val, short[] values) {
		// A null or empty array returns -1, the same result as a search with no match.
		if(values == null || values.length < 1) {
			return -1;
		}
		for(int i = 0; i < values.length; ++i) {
			if(val == values[i]) {
				return i;
			}
		}
		return -1;
	}
}
