package app.ui;

/**
 * A list of items with a count; removeAt closes the gap.
 */
public final class ItemArray extends Extras {
}
