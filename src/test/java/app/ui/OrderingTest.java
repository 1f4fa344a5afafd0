/*
 * Checks the natural order of SortKey, the two ScoredItem comparators, and the default SortMode
 * comparator, using three items each whose expected order is traced below.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.jupiter.api.Test;

class OrderingTest {
   @Test
   void keysAndScoresSort() {
      List<SortKey> keys = new ArrayList<>(Arrays.asList(new SortKey(1, 3, 2), new SortKey(2, 5, 9), new SortKey(3, 3, 1)));
      Collections.sort(keys);
      // The result fits the second field descending (5 before 3), with the tie at 3 going to the
      // smaller third field: key 3, whose third field is 1, comes before key 1, whose third field
      // is 2.
      assertEquals(List.of(2, 3, 1), keys.stream().map(k -> k.mainId).toList());
      List<ScoredItem> items = new ArrayList<>(Arrays.asList(new ScoredItem((short) 1, 4, 1), new ScoredItem((short) 2, 8, 6), new ScoredItem((short) 3, 2, 2)));
      items.sort(ScoredItem.ORDER_COMPARATOR);
      // The order comparator ranks by the second field descending: 8, 4, 2.
      assertEquals(List.of(2, 1, 3), items.stream().map(i -> (int) i.kind).toList());
      items.sort(ScoredItem.PERCENT_COMPARATOR);
      // Third over second gives 0.25, 0.75 and 1.0, and the percent comparator puts the highest
      // ratio first.
      assertEquals(List.of(3, 2, 1), items.stream().map(i -> (int) i.kind).toList());
      OrderedItem low = new OrderedItem();
      OrderedItem high = new OrderedItem();
      high.order = 4;
      // The result is the difference of the orders, 0 - 4.
      assertEquals(-4, SortMode.DEFAULT.comparator.compare(low, high));
   }
}
