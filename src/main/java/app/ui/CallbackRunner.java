/*
 * Runnable bound to a WindowCloseHandler; running it only reads the class of the owner's target
 * menu when that menu is non-null.
 */
package app.ui;

public final class CallbackRunner implements Runnable {

    public final WindowCloseHandler owner;

    public CallbackRunner(WindowCloseHandler owner, long delay) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.target.menu != null) {
            this.owner.target.menu.getClass();
        }
    }
}
