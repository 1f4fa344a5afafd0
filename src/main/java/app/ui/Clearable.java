package app.ui;

/**
 * Something that can let go of its target.
 */
public interface Clearable {
    void clearTarget();
}
