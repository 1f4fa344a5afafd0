/*
 * Runnable that calls refresh(false) on its owning controller's refresher each time it runs.
 */
package app.ui;

public final class ScreenRefreshTask implements Runnable {
    public final Controller2 owner;

    public ScreenRefreshTask(final Controller2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.refresher.refresh(false);
    }
}
