/*
 * Mutable int holder whose text form is just the decimal value.
 */
package app.ui;

public final class IntBox {
    public int value = 0;

    @Override
    public final String toString() {
        return Integer.toString(this.value);
    }
}
