package app.ui;

/**
 * Something bound to a slot: clearSlot empties the slot, onRelease is told when it is let go.
 */
public interface Releasable {
   void clearSlot();

   void onRelease();
}
