package app.ui;

/**
 * An entry of the inventory that a RequestTask hands to its handler; the files in the build read
 * nothing of it.
 */
public class ItemEntry {
}
