/*
 * Tracks gamepads in static state that is set up by start and advanced by calling update every
 * frame. Each update first reports handles whose pad is no longer connected, then offers newly
 * connected slots as ControllerInfo objects to the listeners, and finally polls the buttons of
 * every attached entry. attach records a new entry, but update itself never adds or removes
 * entries; that is left to whatever the listeners do. poll compares each mapped button with the
 * held flag stored in the entry and sends only the changes, as key events, through press.
 */
package app.ui;

import com.studiohartman.jamepad.ControllerButton;
import com.studiohartman.jamepad.ControllerIndex;
import com.studiohartman.jamepad.ControllerManager;
import com.studiohartman.jamepad.ControllerUnpluggedException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The gamepads, through Jamepad: polled every frame, each one attached or detached is told to the
 * listeners, and a button pressed or released reaches the widgets as the key that it stands for,
 * as the keyboard's keys do.
 */
public final class ControllerRegistry {
    public static final Logger log = LoggerFactory.getLogger(ControllerRegistry.class);
    /**
     * attach keys each entry by its ControllerInfo, which is also that entry's active handle.
     */
    public static final HashMap<ControllerHandle, ControllerEntry> entries = new HashMap<>();
    public static final ArrayList<BaseControllerListener> listeners = new ArrayList<>();
    /** The key that each button stands for. */
    public static final EnumMap<ControllerButton, Key> keys = new EnumMap<>(ControllerButton.class);
    /**
     * This stays null when start fails or is never called, and then update does nothing.
     */
    public static ControllerManager manager;
    /**
     * Ids grow by one with each attach and are never handed out twice.
     */
    public static int nextId;

    static {
        keys.put(ControllerButton.DPAD_UP, Key.UP);
        keys.put(ControllerButton.DPAD_DOWN, Key.DOWN);
        keys.put(ControllerButton.DPAD_LEFT, Key.LEFT);
        keys.put(ControllerButton.DPAD_RIGHT, Key.RIGHT);
        keys.put(ControllerButton.A, Key.CONFIRM);
        keys.put(ControllerButton.B, Key.BACK);
        // Added first, so it hears each attach and detach before any listener that is added later.
        listeners.add(new ControllerDetachListener());
    }

    private ControllerRegistry() {
    }

    /**
     * Starts Jamepad; without its native library there are no gamepads.
     */
    public static void start() {
        // Catches Throwable, so an error raised while loading the native library leaves manager
        // null instead of escaping.
        try {
            ControllerManager started = new ControllerManager();
            started.initSDLGamepad();
            // Assigned only after initSDLGamepad returns, so a manager whose init threw is never
            // kept.
            manager = started;
        } catch (Throwable e) {
            log.warn("No gamepads: " + e);
        }
    }

    public static void attach(ControllerInfo info) {
        // Each entry gets one held flag for every ControllerButton, indexed by ordinal and all
        // false at first.
        ControllerEntry entry = new ControllerEntry(nextId++, info, ControllerButton.values().length);
        entries.put(info, entry);
        log.info("Controller " + entry.id + " attached. " + info.description);
    }

    public static void update() {
        if (manager == null) return;
        manager.update();
        // Iterates over a copy of the keys, so a listener may remove entries while detached
        // handles are being reported.
        for (ControllerHandle handle : entries.keySet().toArray(new ControllerHandle[0])) {
            // A disconnected handle is reported again on every update until it is taken out of
            // entries.
            if (!handle.index.isConnected()) {
                for (BaseControllerListener listener : listeners) listener.onControllerDetached(handle);
            }
        }
        for (int i = 0; i < manager.getNumControllers(); i++) {
            ControllerIndex index = manager.getControllerIndex(i);
            // Skips empty slots and slots already in entries; a connected slot that has no entry
            // is offered again every frame.
            if (!index.isConnected() || known(index)) continue;
            // getName can throw ControllerUnpluggedException if the pad is pulled between the
            // check and the call.
            try {
                ControllerInfo info = new ControllerInfo(index, index.getName());
                for (BaseControllerListener listener : listeners) listener.onControllerAttached(info);
            } catch (ControllerUnpluggedException e) {
                // Gone again before it was attached.
            }
        }
        for (ControllerEntry entry : entries.values()) {
            // Only entries whose active handle is a ControllerInfo have a holder with button state
            // to poll.
            if (entry.active instanceof ControllerInfo) poll(entry, ((ControllerInfo) entry.active).holder.state);
        }
    }

    private static boolean known(ControllerIndex index) {
        for (ControllerHandle handle : entries.keySet()) {
            // Matches by identity, so a slot counts as known only when the manager returns the
            // same ControllerIndex object that a handle stores.
            if (handle.index == index) return true;
        }
        return false;
    }

    public static void poll(ControllerEntry entry, ControllerState state) {
        for (ControllerButton button : keys.keySet()) {
            boolean pressed = state.isPressed(button);
            // An event is sent only when a button changes: holding A for ten frames gives one key
            // down, and releasing it gives one key up.
            if (pressed != entry.slots[button.ordinal()]) {
                entry.slots[button.ordinal()] = pressed;
                press(button, pressed);
            }
        }
    }

    /**
     * The button as the first key code of the key it stands for, to the widget root.
     */
    public static boolean press(ControllerButton button, boolean pressed) {
        Key key = keys.get(button);
        Canvas canvas = Canvas.current;
        // A button with no mapped key, or a press before any canvas exists, sends nothing and
        // returns false.
        if (key == null || canvas == null) return false;
        int code = GameSettings.bindings.get(key)[0];
        // The event carries the key's first bound code with zero coordinates, so Canvas.dispatch
        // hands it to the focused node and then up through its parents.
        return canvas.dispatch(new InputEvent(pressed ? InputEvent.KEY_DOWN : InputEvent.KEY_UP, 0, 0, 0, code, '\0'));
    }
}
