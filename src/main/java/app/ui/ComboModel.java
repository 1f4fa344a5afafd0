/*
 * Keeps a combo box's entries in order; get and getCount index them from zero.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The entries that a combo box offers, in order.
 */
public class ComboModel {
   public final List<Object> entries;

   public ComboModel(List<?> entries) {
      // The entries are copied, so later changes to the caller's list or array do not change them.
      this.entries = new ArrayList<>(entries);
   }

   public ComboModel(Object[] entries) {
      this(Arrays.asList(entries));
   }

   public final int getCount() {
      return entries.size();
   }

   public final Object get(int index) {
      return entries.get(index);
   }
}
