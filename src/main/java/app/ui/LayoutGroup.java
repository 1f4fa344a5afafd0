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

   public final LayoutGroup addGroup(LayoutGroup group) {
      return add(group);
   }

   /**
    * Adds a gap of a fixed size between the items.
    */
   public final LayoutGroup addGap(int size) {
      return add(new Space(size));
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

   public static final class Space implements LayoutItem {
      public final int size;

      public Space(int size) {
         this.size = size;
      }

      @Override
      public boolean isVisible() {
         return true;
      }

      @Override
      public int getMinimumSize(int axis) {
         return size;
      }

      @Override
      public int getPreferredSize(int axis) {
         return size;
      }

      @Override
      public int getMaximumSize(int axis) {
         return size;
      }

      @Override
      public void setBounds(int axis, int origin, int size) {
      }
   }
}
