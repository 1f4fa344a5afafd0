package app.ui;

import com.studiohartman.jamepad.ControllerIndex;

/**
 * One gamepad slot of Jamepad's controller manager.
 */
public class ControllerHandle {
    public final ControllerIndex index;

    public ControllerHandle(ControllerIndex index) {
        this.index = index;
    }
}
