package app.ui;

/**
 * One entry of a map object's typed table.
 */
public final class SubEntry {
}
