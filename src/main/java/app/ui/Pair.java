/*
 * Mutable key with an int value; toString prints them as key=value.
 */
package app.ui;

public final class Pair {
    public Object key;

    public int value;

    @Override
    public final String toString() {
        return key + "=" + value;
    }
}
