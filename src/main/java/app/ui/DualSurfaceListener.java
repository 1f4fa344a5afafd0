/*
 * Forwards surface lifecycle events from one DualSurface to both of its surfaces, primary first
 * and then secondary.
 */
package app.ui;

public final class DualSurfaceListener implements SurfaceListener {

    public final DualSurface owner;

    public DualSurfaceListener(DualSurface owner) {
        this.owner = owner;
    }

    @Override
    public void onReset() {
        final Surface primary = owner.primary;
        // Each renderer's active flag is set before that surface's own listener hears the reset.
        primary.renderer.flags.set(Frame.active, true);
        primary.listener.onReset();

        final Surface secondary = owner.secondary;
        secondary.renderer.flags.set(Frame.active, true);
        secondary.listener.onReset();
    }

    @Override
    public void onResize(final int width, final int height) {
        // Both surfaces receive the same width and height.
        owner.primary.listener.onResize(width, height);
        owner.secondary.listener.onResize(width, height);
    }

    @Override
    public void onSuspend() {
        // Suspend only clears the active flags, and neither surface listener is notified.
        owner.primary.renderer.flags.set(Frame.active, false);
        owner.secondary.renderer.flags.set(Frame.active, false);
    }
}
