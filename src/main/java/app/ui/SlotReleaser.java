package app.ui;

/**
 * {@link Releasable} bound to one entry of a {@link SlotArray}; {@link #clearSlot()}
 * empties that entry.
 */
public final class SlotReleaser implements Releasable {
    public final SlotArray slots;
    public final int index;

    public SlotReleaser(SlotArray slots, int index) {
        this.slots = slots;
        this.index = index;
    }

    @Override
    public final void clearSlot() {
        // Only this entry becomes null; other entries stay as they are. An out-of-range index
        // throws.
        slots.entries[index] = null;
    }

    @Override
    public final void onRelease() {
        // nothing to do
    }
}
