package app.ui;

/**
 * Something that holds resources until it is disposed.
 */
public interface Controllable {
	void dispose();
}
