package app.ui;

/**
 * Makes a product each time it is asked.
 */
public abstract class ProductFactory {
   public abstract Product getResult();
}
