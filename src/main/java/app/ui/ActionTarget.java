package app.ui;

/**
 * A widget that actions are run on.
 */
public interface ActionTarget {
}
