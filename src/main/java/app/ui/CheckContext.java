package app.ui;

/**
 * What an ItemRule checks an item in; ReadyRule reads nothing of it.
 */
public interface CheckContext {
}
