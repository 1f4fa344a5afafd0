/*
 * Reads one group of package entries from a network instruction and collects groups from several
 * instructions into a shared static batch, showing them together when the last one arrives.
 * readPayload must run before show, since it fills count, the first and last flags and group. show
 * starts a new batch on the first instruction and appends each group. On the last instruction it
 * clears the controller and pushes a GroupView of all collected groups, centred on screen.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class GroupLoader extends InstructionBase {

    public static ArrayList batch;
    public int count;
    public boolean first;
    public boolean last;
    public GroupData group;

    public GroupLoader(ChannelContext channel, ByteBuffer buffer) {
        super(channel, buffer);
    }

    @Override
    public void show() {
        // Only a first instruction creates the list, so one must have been shown before any later
        // group is added.
        if (first) {
            batch = new ArrayList();
        }
        batch.add(group);
        if (last) {
            GameState2 session = currentState();
            int count = this.count;
            GroupData[] groups = (GroupData[]) batch.toArray(new GroupData[0]);
            Controller2 controller = ((Screen) session).ui.controller;
            if (controller != null) {
                controller.clear();
                controller.groupPanel = new GroupView(controller, count, groups);
                controller.push(controller.groupPanel);
                controller.groupPanel.prepare();
                // The panel is centred by taking half the screen size minus half the panel size,
                // so an 800 wide screen and a 300 wide panel give x = 250.
                controller.groupPanel.setPosition(
                    Game.screen.width() / 2 - ((Node) controller.groupPanel).width / 2,
                    Game.screen.height() / 2 - controller.groupPanel.height / 2);
            }
        }
    }

    @Override
    public void readPayload() {
        count = buffer.getInt();
        first = readFlag() == 1;
        last = readFlag() == 1;
        // These three leading bytes are shared by the whole group and are passed to every
        // PackageEntry as well as to GroupData.
        byte d1 = buffer.get();
        byte d2 = buffer.get();
        byte d3 = buffer.get();
        PackageEntry[] entries = new PackageEntry[readCount()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = new PackageEntry(d1, d2, d3, buffer.get(), buffer.getShort(),
                buffer.getShort(), buffer.getShort(), buffer.getShort(),
                buffer.getShort(), readFlags(), buffer.getShort());
        }
        group = new GroupData(d1, d2, d3, entries);
    }
}
