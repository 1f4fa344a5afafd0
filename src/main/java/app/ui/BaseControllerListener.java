package app.ui;

/**
 * Told when a gamepad is attached or detached; each does nothing unless overridden.
 */
public abstract class BaseControllerListener {
    public void onControllerAttached(ControllerInfo info) {
    }

    public void onControllerDetached(ControllerHandle handle) {
    }
}
