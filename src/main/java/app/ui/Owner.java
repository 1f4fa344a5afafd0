package app.ui;

/**
 * What holds native memory and keeps it in use.
 */
public interface Owner {
}
