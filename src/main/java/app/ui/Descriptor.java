/*
 * Abstract base that fixes a byte kind and short size at construction; subclasses supply flags,
 * count and a description.
 */
package app.ui;

public abstract class Descriptor {
	public final byte kind;

	public final short size;

	public abstract byte getFlags();

	public abstract short getCount();

	public abstract String describe();

	public Descriptor(byte kind, short size) {
		this.kind = kind;
		this.size = size;
	}
}
