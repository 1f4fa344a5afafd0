package app.ui;

/**
 * Takes the inventory entry that a RequestTask was made for.
 */
public interface RequestHandler {
   void handle(ItemEntry entry);
}
