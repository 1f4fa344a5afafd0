/*
 * Immutable holder pairing a byte tag and short flags with an int value.
 */
package app.ui;

public final class TaggedValue {
    public final byte tag;
    public final int value;
    public final short flags;

    public TaggedValue(byte tag, int value, short flags) {
        this.tag = tag;
        this.value = value;
        this.flags = flags;
    }
}
