/*
 * When run, passes the layout root of the host's screen to `UiNotifier.show`; the screen is looked
 * up at run time, not when the task is created.
 */
package app.ui;

public final class ShowTask implements Runnable {
    public final UiHost host;

    public ShowTask(UiHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        UiNotifier.show(this.host.getScreen().layout.root);
    }
}
