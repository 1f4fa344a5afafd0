package app.ui;

/**
 * Something that is set up before it is used, and says when it is.
 */
public interface Initializer {
    boolean isReady();
}
