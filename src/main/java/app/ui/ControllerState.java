package app.ui;

import com.studiohartman.jamepad.ControllerButton;
import com.studiohartman.jamepad.ControllerIndex;
import com.studiohartman.jamepad.ControllerUnpluggedException;

/**
 * Reads one gamepad's buttons; a pad that has been unplugged holds none.
 */
public final class ControllerState {
    public final ControllerIndex index;

    public ControllerState(ControllerIndex index) {
        this.index = index;
    }

    public final boolean isPressed(ControllerButton button) {
        try {
            return index.isButtonPressed(button);
        } catch (ControllerUnpluggedException e) {
            return false;
        }
    }
}
