/*
 * Shared, stateless comparator that sorts OrderedItem objects by ascending order value; other
 * types fail the cast.
 */
package app.ui;

import java.util.Comparator;

public final class OrderComparator implements Comparator {
    public static final OrderComparator INSTANCE = new OrderComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        OrderedItem item = (OrderedItem) obj;
        OrderedItem item2 = (OrderedItem) obj2;
        return item.order - item2.order;
    }
}
