/*
 * Decodes a node-list packet and pushes it into the game view's link panel. A leading byte of 1
 * means the packet carries a root id, then a count, then for each node a slot, an appearance and a
 * list of int and short entry pairs. apply turns these into a NodeIndex keyed by slot and stores
 * it on the view. It then rebuilds the panel's player list from the index's occupied table slots
 * and refreshes the target.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class NodeListReader extends BasePacketTask {
    public boolean isAbstract;
    public int rootId;
    public ModelBinding[] nodes;

    public NodeListReader(ChannelContext gc, ByteBuffer buffer) {
        super(gc, buffer);
    }

    @Override
    public final void readPayload() {
        // With any other flag value, nothing more is read, and apply stores a null index and
        // leaves the panel empty.
        this.isAbstract = (this.readUByte() == 1);
        if (!this.isAbstract)
            return;
        this.rootId = this.data.getInt();
        // Counts are single unsigned bytes, so a packet holds at most 255 nodes and at most 255
        // entries per node.
        this.nodes = new ModelBinding[this.readUByte()];
        for (int i = 0; i < this.nodes.length; ++i) {
            final int slot = this.data.getInt();
            final Appearance appearance = this.readAppearance();
            final SlotEntry[] array = new SlotEntry[this.readUByte()];
            for (int j = 0; j < array.length; ++j) {
                array[j] = new SlotEntry(this.data.getInt(), this.data.getShort());
            }
            this.nodes[i] = new ModelBinding(slot, appearance, array);
        }
    }

    @Override
    public final void apply() {
        NodeIndex tp = null;
        if (this.isAbstract) {
            tp = new NodeIndex(this.rootId);
            for (final ModelBinding kBinding : this.nodes)
                tp.entries.putAt(tp.entries.indexOf(kBinding.slot), kBinding);
        }
        // The view's index is replaced even when the packet carried none, which clears it.
        final GameView tv = (GameView) this.target();
        tv.nodeIndex = tp;
        final LinkStatusPanel ov = tv.screen.sidebar.linkPanel;
        // The panel is reset and its player list emptied before the new players are added, so
        // earlier entries never remain.
        ov.reset();
        ov.playerPanels.clear();
        if (tp != null) {
            ov.currentId = tp.rootId;
            final NodeMap entries = tp.entries;
            final ModelBinding[] array = new ModelBinding[entries.size];
            int length = entries.values.length;
            int n = 0;
            // collect the occupied table slots, walking from the end
            while (length --> 0) {
                if (entries.states[length] == 1) {
                    array[n++] = (ModelBinding) entries.values[length];
                }
            }
            // Players are added in reverse table order because the scan above runs from the last
            // slot down.
            for (final ModelBinding playerInfo : array) {
                ov.addPlayer(playerInfo);
            }
        }
        this.target().refresh();
    }
}
