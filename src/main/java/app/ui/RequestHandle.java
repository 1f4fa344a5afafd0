package app.ui;

/**
 * A request in flight (PendingRequest); nothing calls it.
 */
public interface RequestHandle {
}
