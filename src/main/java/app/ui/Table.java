package app.ui;

import java.util.HashMap;

/**
 * One category of localized string sets, by their byte key.
 */
public final class Table {
   public final HashMap<Byte, StringSet> entries = new HashMap<>();

   public static void put(Table table, StringSet set) {
      table.entries.put(set.key, set);
   }
}
