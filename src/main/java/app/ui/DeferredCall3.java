/*
 * Runnable that later puts a stored ItemEntry into a drag button's slot.
 */
package app.ui;

public final class DeferredCall3 implements Runnable {
    public final ItemEntry entry;
    public final DragButton button;

    public DeferredCall3(final DragButton button, final ItemEntry entry) {
        this.button = button;
        this.entry = entry;
    }

    @Override
    public final void run() {
        this.button.slot.setItem(this.entry);
    }
}
