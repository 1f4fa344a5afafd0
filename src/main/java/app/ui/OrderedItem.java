package app.ui;

/**
 * An item placed by its order number.
 */
public class OrderedItem {
   public int order;
}
