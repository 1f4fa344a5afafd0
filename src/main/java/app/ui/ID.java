package app.ui;

/**
 * An id slot of a ServerEntry; nothing reads it.
 */
public class ID {
}
