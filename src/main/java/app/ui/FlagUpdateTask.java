/*
 * Runnable that marks its holder dirty only when the holder's tracker count is exactly one at the
 * moment it runs.
 */
package app.ui;

public final class FlagUpdateTask implements Runnable {
    public final FlagHolder target;

    public FlagUpdateTask(FlagHolder target) {
        this.target = target;
    }

    @Override
    public final void run() {
        if (this.target.tracker.getCount() == 1) {
            this.target.markDirty(true);
        }

    }
}
