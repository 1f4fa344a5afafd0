package app.ui;

/**
 * A layer of values, made with its number.
 */
public class LayerBase {
    public final int value;

    public LayerBase(int value) {
        this.value = value;
    }
}
