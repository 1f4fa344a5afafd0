/*
 * A Runnable that, when run, passes the stored ItemEntry to select on the host's item.
 */
package app.ui;

public final class DeferredDispatch implements Runnable {

    public final InventoryPopupTask host;
    public final ItemEntry task;

    public DeferredDispatch(InventoryPopupTask host, ItemEntry task) {
        this.host = host;
        this.task = task;
    }

    @Override
    public void run() {
        this.host.item.select(this.task);
    }
}
