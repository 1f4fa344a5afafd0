package app.ui;

/**
 * A fixed number of slots, each empty (null) or holding one entry.
 */
public final class SlotArray {
   public final Object[] entries;

   public SlotArray(int size) {
      this.entries = new Object[size];
   }

   /**
    * Puts value in slot index and returns the releaser that empties that slot again.
    */
   public final SlotReleaser bind(int index, Object value) {
      entries[index] = value;
      return new SlotReleaser(this, index);
   }
}
