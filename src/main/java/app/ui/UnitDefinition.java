/*
 * Holds a unit type id, a label and exactly six level values. When the label is empty, toString
 * formats string 2360 with the 1-based type number.
 */
package app.ui;

public final class UnitDefinition {
	public final byte typeId;
	public final String label;
	public final int[] levels;
	public UnitDefinition(byte typeId, String label, int... levels) {
		// exactly six levels are required
		if(levels.length != 6) {
			// The check runs before any field is set, so a wrong length leaves no partly built
			// object.
			throw new IllegalArgumentException("");
		}
		this.typeId = typeId;
		this.label = label;
		this.levels = levels;
	}
	public static byte encodeId(byte typeId) {
		// Maps type 0 to 6, 1 to 9 and 2 to 12; the cast back to byte wraps results above 127.
		return (byte)(6 + 3 * (typeId));
	}
	public final byte getTypeId() {
		return typeId;
	}
	@Override
	public final String toString() {
		return !label.isEmpty() ? label : Strings.format(2360, Byte.toString((byte)(1 + typeId)));
	}
	public final boolean hasPositiveLevel() {
		for(int level : levels) {
			if(level > 0) {
				return true;
			}
		}
		return false;
	}
}
