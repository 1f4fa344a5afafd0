package app.ui;

/**
 * The listener of a PendingRequest; the files in the build call nothing on it.
 */
public class Callback {
}
