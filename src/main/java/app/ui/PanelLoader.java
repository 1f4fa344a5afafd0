/*
 * Reads a panel description from a network instruction and shows it as a PanelView on the
 * session's controller. readPayload must run first: it reads a priority and a one-byte count, then
 * for each item an id, a value and an optional typed extra. show resets the controller, pushes the
 * new panel, prepares it and centres it on screen.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class PanelLoader extends InstructionBase {

    public int priority;
    public int[] ids;
    public int[] values;
    public TypedValue[] extras;

    public PanelLoader(ChannelContext channel, ByteBuffer buffer) {
        super(channel, buffer);
    }

    @Override
    public void show() {
        GameState2 session = Game.session;
        int priority = this.priority;
        int[] ids = this.ids;
        int[] values = this.values;
        TypedValue[] extras = this.extras;
        Controller2 controller = session.ui.controller;
        if (controller != null) {
            controller.reset();
            controller.panel = new PanelView(controller, priority, ids, values, extras);
            controller.push(controller.panel);
            controller.panel.prepare();
            controller.panel.setPosition(
                Game.screen.getWidth() / 2 - ((Node) controller.panel).width / 2,
                Game.screen.getHeight() / 2 - controller.panel.height / 2);
        }
    }

    @Override
    public void readPayload() {
        priority = buffer.getInt();
        // The item count is read as one signed byte, which sizes all three arrays alike.
        ids = new int[buffer.get()];
        values = new int[ids.length];
        extras = new TypedValue[ids.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = buffer.getInt();
            values[i] = buffer.getInt();
            // A flag byte of 1 means a typed extra follows, and any other value leaves that item's
            // extra null.
            if (buffer.get() == 1) {
                extras[i] = readValue();
            }
        }
    }
}
