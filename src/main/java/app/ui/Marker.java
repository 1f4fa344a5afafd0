package app.ui;

/**
 * Marker with no members.
 */
public interface Marker {
	// Empty marker interface
}
