package app.ui;

/**
 * Supplies a Product from its one method, create.
 */
public interface ProductSource {
   Product create();
}
