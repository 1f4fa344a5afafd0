/*
 * Runnable that re-shows the owner canvas's current screen, requests focus for its root, and hands
 * itself to UiNotifier.withListener along with the theme's listeners, storing the result back on
 * the theme.
 */
package app.ui;

public final class ReloadTask implements Runnable {
    public final Canvas owner;

    public ReloadTask(final Canvas owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.show(this.owner.current);

        FocusManager.requestFocus(this.owner.current.root);

        // The returned value replaces the theme's listeners field, so the new value must be stored
        // back for the registration to take effect.
        this.owner.current.theme.listeners = UiNotifier.<Runnable>withListener(this, this.owner.current.theme.listeners);
    }
}
