package app.ui;

/**
 * What runs SubStates; the states call nothing on it.
 */
public interface SubStateHost {
}
