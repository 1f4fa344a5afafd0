/*
 * A number entry built with 10 and 8 that passes each emitted int to its sink narrowed to short,
 * so 40000 arrives as -25536.
 */
package app.ui;

public final class ShortEmitter extends NumberEntry {

    public final ValueTarget sink;

    public ShortEmitter(ValueTarget sink) {
        super(10, 8);
        this.sink = sink;
    }

    @Override
    public final void emit(int value) {
        this.sink.setValue((short) value);
    }
}
