/*
 * Global registry holding a listener set, a pending list and the clock time when the class was
 * initialized.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class Registry2 {
    public static long startTime;
    public static final HashSet listeners;
    public static final ArrayList pending;

    public static void register(final Listener listener) {
        // Registration locks the set itself, and a listener that is already present is not added
        // twice.
        synchronized(listeners) {
            listeners.add(listener);
        }
    }

    static {
        startTime = ClockState.currentTime;
        listeners = new HashSet();
        pending = new ArrayList();
    }
}
