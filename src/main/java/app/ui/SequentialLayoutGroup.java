package app.ui;

/**
 * Items one after another on an axis. Room above the preferred size goes to the items that may
 * grow, in proportion to how much each may; room below it is taken from each item in proportion
 * to how far it may shrink.
 */
public final class SequentialLayoutGroup extends LayoutGroup {
   public final Filter2 owner;

   public SequentialLayoutGroup(Filter2 owner) {
      super(owner);
      this.owner = owner;
   }

   public final boolean counts(LayoutItem item) {
      return owner.includeHidden || item.isVisible();
   }

   @Override
   public final int getMinimumSize(int axis) {
      int sum = 0;
      for (LayoutItem item : children) {
         sum += counts(item) ? item.getMinimumSize(axis) : 0;
      }
      return sum;
   }

   @Override
   public final int getPreferredSize(int axis) {
      int sum = 0;
      for (LayoutItem item : children) {
         sum += counts(item) ? item.getPreferredSize(axis) : 0;
      }
      return sum;
   }

   @Override
   public final int getMaximumSize(int axis) {
      long sum = 0;
      for (LayoutItem item : children) {
         sum += counts(item) ? item.getMaximumSize(axis) : 0;
      }
      return (int) Math.min(Short.MAX_VALUE, sum);
   }

   @Override
   public final void setBounds(int axis, int origin, int size) {
      int preferred = getPreferredSize(axis);
      long room = size - preferred;
      long slack = room >= 0 ? (long) getMaximumSize(axis) - preferred : preferred - getMinimumSize(axis);
      long given = 0;
      long slackSoFar = 0;
      int position = origin;
      for (LayoutItem item : children) {
         if (!counts(item)) {
            continue;
         }
         int pref = item.getPreferredSize(axis);
         long own = room >= 0 ? item.getMaximumSize(axis) - pref : pref - item.getMinimumSize(axis);
         slackSoFar += own;
         // Shares are cut from running totals, so the rounding never loses a pixel.
         long share = slack == 0 ? 0 : Math.min(Math.abs(room), slack) * slackSoFar / slack - given;
         given += share;
         int itemSize = (int) (room >= 0 ? pref + share : pref - share);
         item.setBounds(axis, position, itemSize);
         position += itemSize;
      }
   }

   @Override
   public final LayoutGroup addGap2() {
      return add(new Gap());
   }

   /**
    * A gap that takes no room of its own and any room left over.
    */
   public static final class Gap implements LayoutItem {
      @Override
      public boolean isVisible() {
         return true;
      }

      @Override
      public int getMinimumSize(int axis) {
         return 0;
      }

      @Override
      public int getPreferredSize(int axis) {
         return 0;
      }

      @Override
      public int getMaximumSize(int axis) {
         return Short.MAX_VALUE;
      }

      @Override
      public void setBounds(int axis, int origin, int size) {
      }
   }
}
