/*
 * Runnable that, when run, unpauses the shared GameController and then sets it running.
 */
package app.ui;

public final class UnlockTask implements Runnable {

    public final Host panel;

    public UnlockTask(final Host panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        GameController.instance.setPaused(false);
        GameController.instance.setRunning(true);
    }
}
