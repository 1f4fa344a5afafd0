/*
 * Runnable that restarts the session's controller, if there is one, with true and a null reason,
 * then unpauses the shared Controller2 instance.
 */
package app.ui;

public final class OwnerResetTask implements Runnable {
    public final Host owner;

    public OwnerResetTask(final Host owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final Session session = Game.instance;
        final Controller2 controller;
        if ((controller = session.state.controller) != null) {
            final Reason reason = null;
            controller.start(true, reason);
        }

        // Unpausing happens even when the session has no controller.
        Controller2.instance.setPaused(false);
    }
}
