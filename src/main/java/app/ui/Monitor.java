package app.ui;

/**
 * An object that callers synchronize on.
 */
public final class Monitor {
}
