/*
 * Orders ItemEntry objects by name, ignoring case first and breaking ties with case-sensitive
 * order. Example: "Item" sorts before "item", because 'I' (73) is below 'i' (105).
 */
package app.ui;

import java.util.Comparator;

public final class NameComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      ItemEntry left = (ItemEntry)first;
      ItemEntry right = (ItemEntry)second;
      int result = String.CASE_INSENSITIVE_ORDER.compare(left.name(), right.name());
      if (result == 0) {
         result = left.name().compareTo(right.name());
      }

      return result;
   }
}
