package app.ui;

/**
 * A gamepad that the registry knows: its number, the handle it is attached through (null once it
 * is detached) and which of its buttons are held, by ControllerButton ordinal.
 */
public final class ControllerEntry {
    public final int id;
    public ControllerHandle active;
    public final boolean[] slots;

    public ControllerEntry(int id, ControllerHandle active, int buttons) {
        this.id = id;
        this.active = active;
        this.slots = new boolean[buttons];
    }
}
