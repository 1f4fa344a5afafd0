/*
 * Keeps ControllerRegistry in step with controller events. Attach is passed straight to
 * ControllerRegistry.attach. Detach looks the handle up in entries, logs it and shows a message on
 * the current Canvas if there is one.
 */
package app.ui;

import java.util.Arrays;

public final class ControllerDetachListener extends BaseControllerListener {
    @Override
    public final void onControllerDetached(ControllerHandle handle) {
        ControllerEntry entry = (ControllerEntry) ControllerRegistry.entries.get(handle);
        if (entry != null) {
            ControllerRegistry.log.info("Controller " + entry.id + " detached. " + ((ControllerInfo) handle).description);
            Canvas canvas = Canvas.current;
            if (canvas != null) {
                canvas.showMessage(-1, Strings.format(1396, ((ControllerInfo) handle).displayName));
            }
            // When the detached handle is not the entry's active one, the entry stays in the map
            // and only the log and message happen.
            if (entry.active == handle) {
                entry.active = null;
                Arrays.fill(entry.slots, false);
                ControllerRegistry.entries.remove(handle);
            }
        }
    }

    @Override
    public final void onControllerAttached(ControllerInfo info) {
        ControllerRegistry.attach(info);
    }
}
