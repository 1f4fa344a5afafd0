package app.ui;

import com.studiohartman.jamepad.ControllerIndex;

/**
 * An attached gamepad: its slot, the name that the log gives it and the one that the player sees,
 * and the state of its buttons.
 */
public final class ControllerInfo extends ControllerHandle {
    public final String description;
    public final String displayName;
    public final ControllerHolder holder;

    public ControllerInfo(ControllerIndex index, String name) {
        super(index);
        this.description = "(slot " + index.getIndex() + ": " + name + ")";
        this.displayName = name;
        this.holder = new ControllerHolder(index);
    }
}
