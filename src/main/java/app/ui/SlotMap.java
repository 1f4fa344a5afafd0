package app.ui;

/**
 * Maps each position to a slot number; -1 marks a position with no slot.
 */
public class SlotMap {
   public final int[] slots;

   public SlotMap(int... slots) {
      this.slots = slots;
   }
}
