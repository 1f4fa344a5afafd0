package app.ui;

import java.util.ArrayList;

/**
 * A group of items that a group layout places together on one axis; it is visible while one of
 * its items is.
 */
public abstract class LayoutGroup implements LayoutItem {
   public final ArrayList<LayoutItem> children = new ArrayList<>();

   public LayoutGroup(Filter2 owner) {
   }

   public final LayoutGroup add(LayoutItem item) {
      children.add(item);
      return this;
   }

   /**
    * Adds a flexible gap between the items; groups whose items overlap have no room for one.
    */
   public abstract LayoutGroup addGap2();

   @Override
   public boolean isVisible() {
      for (LayoutItem item : children) {
         if (item.isVisible()) {
            return true;
         }
      }
      return false;
   }
}
