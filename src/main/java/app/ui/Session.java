package app.ui;

/**
 * The session that a PendingRequest targets; the files in the build read nothing of it.
 */
public class Session {
}
