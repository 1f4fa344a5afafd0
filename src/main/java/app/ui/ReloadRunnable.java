/*
 * Runnable that reloads its owning file resolver through FileResolvers.reload, passing false.
 */
package app.ui;

public final class ReloadRunnable implements Runnable {
    public final FileResolver owner;

    public ReloadRunnable(FileResolver owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        FileResolvers.reload(owner, false);
    }
}
